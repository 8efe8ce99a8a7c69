/*
 * Feeds a list view with Subsense items: each row shows the item's text as its title and, as its
 * subtitle, the display forms of the entries its senses belong to, joined by commas. The
 * constructor builds the sections for fast scrolling by matching each item's sort key against the
 * prefix followed by each main exemplar of the writing system. The SectionIndexer methods then
 * answer from those lists. Rows reuse their views through a ViewHolder kept in each view's tag.
 */
package org.renvaren.app.android.dictionary.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.Sense2;
import org.renvaren.app.lib.model.Subsense;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class EntryListAdapter extends DictionaryAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    private boolean isHighlightEnabled() { return false; }

    /**
     * getCount, getItem and getView treat a null list as empty.
     */
    private List<Subsense> entries;

    public EntryListAdapter(Context context, Project dictionary, WritingSystem writingSystem, List<Subsense> entries, String prefix) {
        super(dictionary, writingSystem, prefix);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entries = entries;
        // Sections describe the list as passed in; they change only when buildSections runs again.
        buildSections();
    }

    @Override
    public int getCount() {
        if (entries != null)
            return entries.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // A position outside 0 to getCount()-1 gives null rather than an exception.
        if (entries != null && position >= 0 && position < getCount()) {
            item = entries.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // A section past the end clamps to the last section's start; e.g. positions [0,5,12] give
        // 12 for section 7, and no sections give 0.
        if (sectionPositions.size() > 0) {
            if (section < sectionPositions.size())
                return sectionPositions.get(section);
            else
                return sectionPositions.get(sectionPositions.size() - 1);
        } else
            return 0;
    }

    /**
     * Picks the last section that starts at or before the position; with no sections the result
     * is 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        // With positions [0,5,12], position 9 gives section 1 and position 12 gives section 2.
        int section = 0;

        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.get(i) <= position)
                section = i;
        }
        return section;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and looks up the child views only for a new row; a recycled row gets its holder
        // back from the tag.
        if (v == null) {
            v = inflater.inflate(LayoutResIds.list_item, parent, false);

            holder = new ViewHolder(this);
            holder.titleView = (TextView) v.findViewById(ViewResIds.item_title);
            holder.subtitleView = (TextView) v.findViewById(ViewResIds.item_subtitle);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // When no typeface is set, the view keeps the layout's typeface.
        if (getTitleTypeface() != null)
            holder.titleView.setTypeface(getTitleTypeface());

        if (getSubtitleTypeface() != null)
            holder.subtitleView.setTypeface(getSubtitleTypeface());

        holder.titleView.setTextColor(getTitleColor());
        holder.subtitleView.setTextColor(getSubtitleColor());

        if (entries != null && holder.titleView != null) {
            Subsense subsense = entries.get(position);
            if (subsense != null) {
                String displayForm = subsense.getText();
                String prefix = getPrefix();

                if (isHighlightEnabled() && prefix.length() > 0) {
                    String displayPrefix = displayForm.substring(0, prefix.length());
                    String highlightedDisplay = "<font color=\"" + "#00FFFF" + "\">" + displayPrefix + "</font>";

                    if (prefix.length() < displayForm.length())
                        highlightedDisplay += displayForm.substring(prefix.length(), displayForm.length());

                    holder.titleView.setText(Html.fromHtml(highlightedDisplay), TextView.BufferType.SPANNABLE);
                }
                else
                    holder.titleView.setText(displayForm);

                // Links the item to the senses it points at, which the line below lists.
                getDictionary().resolveSenseReferences(subsense);

                // Senses whose entries display "dog" and "hound" give "dog, hound"; an item with
                // no senses gets an empty subtitle.
                String senseLine = "";
                for (int i=0; i < subsense.getSenses().size(); i++)
                {
                    Sense2 sense = subsense.getSenses().get(i);
                    Entry senseEntry = sense.getEntry();
                    if (i>0)
                        senseLine += ", ";
                    senseLine += senseEntry.getDisplayForm();
                }

                holder.subtitleView.setText(senseLine);
            }
        }

        return v;
    }

    // Records the first item whose sort key starts with the prefix plus each alphabet letter.
    public void buildSections() {
        WritingSystem writingSystem = getWritingSystem();
        String prefix = getPrefix();

        sectionPositions.clear();
        sectionTitles.clear();

        // Lists of four items or fewer get no sections, so fast scrolling always maps to position
        // 0.
        if (entries.size() > 4) {
            // Each letter searches only after the previous match, so positions rise; e.g. prefix
            // "b", letters a,b,c,d and keys ba,bab,bc,bca,bd give sections ba@0, bc@2, bd@4, with
            // none for b.
            int start = 0;
            for (String letter : writingSystem.getMainExemplars()) {
                for (int i = start; i < entries.size(); i++) {
                    String headword = entries.get(i).getText();
                    String sortedHeadword = writingSystem.getSortKey(headword);
                    String sortedIndex = prefix + letter;
                    if (sortedHeadword.startsWith(sortedIndex)) {
                        sectionPositions.add(i);
                        // The title is the prefix plus the letter, not the matched item's text.
                        sectionTitles.add(prefix + letter);
                        start = i + 1;
                        break;
                    }
                }
            }
        }
    }
}
