/*
 * Supplies the pages of the swipeable list browser. Page 0 is a lexicon list fragment, and each
 * later page is an index list fragment for one indexed field, numbered from 0. Fragments are made
 * on demand and kept, the lexicon one in a field and the index ones in a sparse array keyed by
 * index, so revisiting a page reuses the same instance. Every fragment returned gets the current
 * project. The page count is computed from the project the first time it is asked for and kept
 * until setDictionary resets it. getCount and getPageTitle read the project, so setDictionary must
 * supply one first.
 */
package org.renvaren.app.android.dictionary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import org.renvaren.app.android.dictionary.browse.BaseFragment;
import org.renvaren.app.android.dictionary.browse.IndexListFragment;
import org.renvaren.app.android.dictionary.browse.LexiconListFragment;
import org.renvaren.app.android.dictionary.match.PageMode;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.model.Project;
import org.renvaren.app.lib.model.writingsystem.WritingSystem;

public class ListPagerAdapter extends FragmentStatePagerAdapter {
    private Project dictionary;
    private LexiconListFragment lexiconFragment = null;
    private PageMode viewMode = PageMode.LIST_LEXICON_ITEMS;
    private SparseArray<IndexListFragment> fragmentCache;
    /**
     * -1 means the page count has not been computed yet. It is computed once for each dictionary
     * set.
     */
    private int pageCount = -1;

    public ListPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentCache = new SparseArray<IndexListFragment>();
    }

    /**
     * POSITION_NONE makes the pager treat every page as moved, so it rebuilds pages after a data
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        // Tell PagerAdapter that positions of objects have changed.
        return POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        // Both list modes build the same pages; any other mode returns null.
        switch (viewMode) {
            case LIST_LEXICON_ITEMS:
            case LIST_INDEX_ITEMS:
                if (position == 0) {    // Lexicon
                    if (lexiconFragment == null)
                        lexiconFragment = LexiconListFragment.newInstance(dictionary);
                    fragment = lexiconFragment;
                } else {
                    // Page n maps to index n-1; e.g. page 3 is index 2.
                    fragment = fragmentCache.get(position-1);
                    if (fragment == null) {
                        fragment = IndexListFragment.newInstance(position-1);
                        fragmentCache.put(position-1, (IndexListFragment)fragment);
                    }
                }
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

    /**
     * Cached fragments stay and receive the new project the next time getItem returns them.
     */
    public void setDictionary(Project dictionary) {
        this.dictionary = dictionary;
        pageCount = -1;
    }

    @Override
    public int getCount() {
        if (pageCount < 0) {
            switch (viewMode) {
                case LIST_LEXICON_ITEMS:
                case LIST_INDEX_ITEMS:
                    // A project with 3 indexed fields gives 4 pages.
                    pageCount = dictionary.countIndexedFields() + 1;    // plus one for the lexicon page
                    break;
                default:
                    pageCount = 0;
                    break;
            }
        }
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // "--" is kept for modes that are not list modes.
        String title = "--";

        switch (viewMode) {
            case LIST_LEXICON_ITEMS:
            case LIST_INDEX_ITEMS:
                // Page 0 is titled from the primary field's writing system, and page n from the
                // field of group n-1.
                if (position == 0)
                    title = getDisplayName(dictionary.getPrimaryField());
                else
                    title = getDisplayName(dictionary.findGroupByIndex(position - 1).getField());
                break;
            default:
                break;
        }
        return title;
    }

    private String getDisplayName(WritingSystem writingSystem) {
        // Uses the keyboard's first non-empty text as the name, falling back to the language code
        // when that is blank.
        String displayName = writingSystem.getKeyboard().firstNonEmptyText();
        if (StringUtils.isBlank(displayName))
            displayName = writingSystem.getLanguageCode();
        return displayName;
    }
}
