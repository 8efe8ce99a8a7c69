/*
 * Feeds a list view with Entry items. Each row's title is the entry rendered in the writing
 * system, or its display form when the render is blank. Its subtitle is the entry's sense line for
 * the project's gloss field, shown as HTML with braces turned into italics. Sections for fast
 * scrolling come from matching display-form sort keys against the prefix followed by each main
 * exemplar. The SectionIndexer methods answer from those lists, and rows reuse their views through
 * ViewHolder tags.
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
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class SenseListAdapter extends DictionaryAdapter implements SectionIndexer {
    private LayoutInflater inflater;
    private List<Entry> entries;

    private boolean isHighlightEnabled() {
        return false;
    }

    public SenseListAdapter(Context context, Project dictionary, WritingSystem writingSystem, List<Entry> entries, String prefix) {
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
     * Returns the last section that starts at or before the position, or 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        int section = 0;

        // With positions [0,5,12], position 4 gives section 0 and position 20 gives section 2.
        if (sectionPositions.size() > 0) {
            for (int i = 0; i < sectionPositions.size(); i++) {
                if (sectionPositions.get(i) <= position)
                    section = i;
            }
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

        Entry entry = entries.get(position);

        if (entry != null) {
            // Prefers the writing-system render; a blank render falls back to the stored display
            // form.
            String displayForm = entry.render(getWritingSystem());

            if (StringUtils.isBlank(displayForm))
                displayForm = entry.getDisplayForm();

            if (isHighlightEnabled() && getPrefix().length() > 0) {
                String displayPrefix = displayForm.substring(0, getPrefix().length());
                String highlightedDisplay = "<font color=\"" + "#00FFFF" + "\">" + displayPrefix + "</font>";

                if (getPrefix().length() < displayForm.length())
                    highlightedDisplay += displayForm.substring(getPrefix().length(), displayForm.length());

                holder.titleView.setText(Html.fromHtml(highlightedDisplay), TextView.BufferType.SPANNABLE);
            }
            else
                holder.titleView.setText(displayForm);

            // Braces in the sense line mark italic text; e.g. "{n} dog" becomes "<i>n</i> dog".
            // They are escaped because replaceAll takes a regular expression.
            String senseLine = entry.renderSenseLine(getDictionary().getFields().getGloss());
            senseLine = senseLine.replaceAll("\\{", "<i>");
            senseLine = senseLine.replaceAll("\\}", "</i>");
            // Parsing as HTML also interprets any other tags or entities already present in the
            // sense line.
            holder.subtitleView.setText(Html.fromHtml(senseLine), TextView.BufferType.SPANNABLE);
        }

        return v;
    }

    // Records the first item whose sort key starts with the prefix plus each alphabet letter.
    public void buildSections() {
        WritingSystem writingSystem = getWritingSystem();

        sectionPositions.clear();
        sectionTitles.clear();

        // Lists of four items or fewer get no sections, so fast scrolling always maps to position
        // 0.
        if (entries.size() > 4) {
            // Each letter searches only after the previous match, so positions rise and a letter
            // with no later match adds no section.
            int start = 0;
            for (String letter : writingSystem.getMainExemplars()) {
                for (int i = start; i < entries.size(); i++) {
                    // Sort keys come from the display form rather than from the rendered title.
                    String headword = entries.get(i).getDisplayForm();
                    String sortedHeadword = writingSystem.getSortKey(headword);
                    String sortedIndex = getPrefix() + letter;
                    if (sortedHeadword.startsWith(sortedIndex)) {
                        sectionPositions.add(i);
                        sectionTitles.add(getPrefix() + letter);
                        start = i + 1;
                        break;
                    }
                }
            }
        }
    }
}
