/*
 * Supplies the pages of the entry viewer in one of three modes, which setState selects from a
 * SearchMatch. The modes give one page per main entry, one page per subsense of a matched sense
 * group, or a single search-results page. setDictionary stores the project and caches the
 * main-entry count used for the first mode. Every fragment created gets the current project.
 * setPrimaryItem records the fragment currently shown.
 */
package org.renvaren.app.android.dictionary.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.view.ViewGroup;

import org.renvaren.app.android.dictionary.StringResIds;
import org.renvaren.app.android.dictionary.browse.BaseFragment;
import org.renvaren.app.android.dictionary.browse.EntryFragment;
import org.renvaren.app.android.dictionary.browse.EntryViewerFragment;
import org.renvaren.app.android.dictionary.browse.IndexEntryViewerFragment;
import org.renvaren.app.android.dictionary.browse.SearchResultsFragment;
import org.renvaren.app.android.dictionary.match.PageMode;
import org.renvaren.app.android.dictionary.match.SearchMatch;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class ViewerPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private Project dictionary;
    private WritingSystem writingSystem;
    /**
     * Cached by setDictionary; it changes only when setDictionary runs again.
     */
    private int entryCount = 0;
    private PageMode viewMode = PageMode.VIEWER_SINGLE_ENTRY;
    /**
     * viewMode leaves VIEWER_SINGLE_ENTRY only through setState, which sets this at the same time,
     * so the index and search modes always have a state.
     */
    private SearchMatch viewerState;
    private EntryFragment currentFragment = null;

    public ViewerPagerAdapter(FragmentManager fm, Context context, WritingSystem writingSystem) {
        super(fm);
        this.context = context;
        this.writingSystem = writingSystem;
    }

    /**
     * POSITION_NONE makes the pager treat every page as moved, so it rebuilds pages after setState
     * or setDictionary.
     */
    @Override
    public int getItemPosition(Object object) {
        // Tell PagerAdapter that positions of objects have changed.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        switch (viewMode) {
            case VIEWER_SINGLE_ENTRY:
                // Without a project, single-entry mode returns no fragment.
                if (dictionary != null)
                    fragment = EntryViewerFragment.newInstance(position);
                break;
            case VIEWER_INDEX_ITEM:
                fragment = IndexEntryViewerFragment.newInstance(viewerState.getSenseGroup().getCount(), position);
                break;
            case VIEWER_SEARCH_RESULTS:
                fragment = SearchResultsFragment.newInstance(viewerState.getSubEntries(), viewerState.getMatchedSense());
                break;
            default:
                break;
        }
        if (fragment != null)
            fragment.setProject(dictionary);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setDictionary(Project dictionary) {
        this.dictionary = dictionary;
        if (dictionary != null) {
            entryCount = dictionary.getMainEntries().size();
        } else {
            entryCount = 0;
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        switch (viewMode) {
            case VIEWER_SINGLE_ENTRY: count = entryCount;
                break;
            // One page per subsense in the matched group.
            case VIEWER_INDEX_ITEM: count = viewerState.getSenseGroup().getSubsenseCount();
                break;
            // Search results all appear on one page.
            case VIEWER_SEARCH_RESULTS: count = 1;
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title = null;
        String displayForm = "";

        switch (viewMode) {
            case VIEWER_SINGLE_ENTRY:
                Entry entry = dictionary.getMainEntries().get(position);
                displayForm = entry.render(getWritingSystem());

                if (StringUtils.isBlank(displayForm))
                    displayForm = entry.getDisplayForm();

                // Appends the sense count as a subscript at 60% size; e.g. "run" with 3 senses
                // becomes "run3", with both spans covering index 3 to 4.
                if (entry.getSenseCount() > 0) {
                    String sense = Integer.toString(entry.getSenseCount());
                    displayForm = displayForm + sense;

                    SpannableStringBuilder subTit = new SpannableStringBuilder(displayForm);
                    subTit.setSpan(new SubscriptSpan(), displayForm.length() - sense.length(), displayForm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subTit.setSpan(new RelativeSizeSpan(0.6f), displayForm.length() - sense.length(), displayForm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title = subTit;
                } else
                    title = new SpannableStringBuilder(displayForm);
                break;
            case VIEWER_INDEX_ITEM:
                title = viewerState.getSenseGroup().getSubsense(position).getText();
                break;
            case VIEWER_SEARCH_RESULTS:
                // The title is the localized search-results label, a space, then the matched
                // sense's text.
                displayForm = context.getString(StringResIds.search_results_title) + " " + viewerState.getMatchedSense().getText();
                title = displayForm;
            default:
                break;
        }

        return title;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Each page object must be an EntryFragment, or the cast throws.
        if (currentFragment != object)
            currentFragment = (EntryFragment)object;
        super.setPrimaryItem(container, position, object);
    }

    public void setState(SearchMatch state) {
        // A null state is ignored, and the previous mode and state stay.
        if (state != null) {
            this.viewMode = state.getParent();
            viewerState = state;
        }
    }

    public WritingSystem getWritingSystem() {
        return writingSystem;
    }
}
