/*
 * Hosts a tabbed ViewPager of list pages and colours it from the style settings. onCreateView
 * inflates the layout, sets up the tab strip, attaches a ListPagerAdapter bound to the project and
 * links the strip to the pager. applyTheme later reapplies the background and tab colours and asks
 * the pages near the current one to refresh theirs.
 */
package org.renvaren.app.android.dictionary.browse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;

import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.adapter.ListPagerAdapter;

public class MainListsFragment extends BaseFragment {
    /**
     * Null until onCreateView runs, and applyTheme checks for that before using it.
     */
    private ViewPager pager;
    private ListPagerAdapter pagerAdapter;

    private PagerSlidingTabStrip getTabStrip() {
        View v = getView();
        return findTabStrip(v);
    }

    /**
     * Returns null when no view has been created yet; applyTabColors accepts that.
     */
    private PagerSlidingTabStrip findTabStrip(View v) {
        PagerSlidingTabStrip tabsStrip = null;
        if (v != null)
            tabsStrip = (PagerSlidingTabStrip) v.findViewById(ViewResIds.tabs);
        return tabsStrip;
    }

    /**
     * Called only from onCreateView, with the strip found in the freshly inflated layout.
     */
    private void setupTabStrip(PagerSlidingTabStrip tabsStrip) {
        applyTabColors(tabsStrip);
        tabsStrip.setAllCaps(true);
        tabsStrip.setShouldExpand(false);
    }

    private void applyTabColors(PagerSlidingTabStrip tabsStrip) {
        if (tabsStrip != null) {
            String key = "ui.tabs";

            // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so
            // both "ui.tabs" properties must hold valid colour strings.
            int tabBackground = Color.parseColor(getConfig().getStylePropertyValue(key, "background-color"));
            tabsStrip.setBackgroundColor(tabBackground);

            int tabColor = Color.parseColor(getConfig().getStylePropertyValue(key, "color"));
            tabsStrip.setTextColor(tabColor);
            // The indicator uses the same colour as the tab text.
            tabsStrip.setIndicatorColor(tabColor);
        }
    }

    public void applyTheme() {
        int bgColor = Color.parseColor(getConfig().getBackgroundColor());
        View v = getView();
        if (v != null) {
            v.setBackgroundColor(bgColor);
        }
        if (pager != null) {
            pager.setBackgroundColor(bgColor);
        }
        PagerSlidingTabStrip tabsStrip = getTabStrip();
        applyTabColors(tabsStrip);

        //Update each page of the pager
        if (pagerAdapter != null && pager != null) {
            // Only the pages the pager holds: the current one and its neighbours.
            for (int i = Math.max(0, pager.getCurrentItem() - 1); i <= Math.min(pagerAdapter.getCount() - 1, pager.getCurrentItem() + 1); i++) {
                // For example, with 5 pages and current item 0 the loop visits 0 and 1. With
                // current item 4 it visits 3 and 4.
                BaseListFragment listFragment = (BaseListFragment) pagerAdapter.instantiateItem(pager, i);
                if (listFragment != null) {
                    listFragment.refreshColors();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.main_lists, container, false);

        pager = (ViewPager) view.findViewById(ViewResIds.pager);
        PagerSlidingTabStrip tabsStrip = findTabStrip(view);
        setupTabStrip(tabsStrip);

        pagerAdapter = new ListPagerAdapter(getChildFragmentManager());
        pagerAdapter.setDictionary(getProject());
        pager.setAdapter(pagerAdapter);

        // PagerSlidingTabStrip.setViewPager needs the pager to have its adapter already, so
        // setAdapter must come first.
        tabsStrip.setViewPager(pager);

        return view;
    }
}
