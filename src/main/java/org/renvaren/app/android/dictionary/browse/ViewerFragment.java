/*
 * Pages through dictionary entries in a ViewPager with a styled title bar and previous/next
 * buttons. newInstance stores the PageMode code in the arguments. onCreateView reads it back,
 * takes the current match (from setEntry or the viewer state), builds a ViewerPagerAdapter around
 * it and opens the pager at the match's position. ViewerPageListener and the two click listeners
 * call back into updateTitle, updateNavButtons and the pager. applyFontSizeToPages and
 * applyViewerTheme push settings changes to the current page and its neighbours.
 */
package org.renvaren.app.android.dictionary.browse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.dictionary.LayoutResIds;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.adapter.ViewerPagerAdapter;
import org.renvaren.app.android.dictionary.match.PageMode;
import org.renvaren.app.android.dictionary.match.SearchMatch;
import org.renvaren.app.lib.common.util.StringUtils;

public class ViewerFragment extends BaseFragment {

    /**
     * The opening jump to the match's page is instant, not animated.
     */
    private static boolean smoothScrollOnLoad = false;
    /**
     * Read by PrevClickListener and NextClickListener.
     */
    static boolean smoothScrollOnButtons = true;
    private TextView titleView;
    ViewerPagerAdapter entryAdapter;
    ViewPager pager;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private PageMode viewerType;
    /**
     * Set by setEntry before the view is created; otherwise onCreateView fills it from the viewer
     * state.
     */
    private SearchMatch currentEntry;

    public static ViewerFragment newInstance(PageMode viewerType) {
        ViewerFragment f = new ViewerFragment();

        Bundle args = new Bundle();
        args.putString("event", viewerType.getCode());

        f.setArguments(args);

        return f;
    }

    /**
     * Only changes a page whose fragment is currently added.
     */
    private void setPageTextSize(int position, int fontSize) {
        EntryFragment entryView = (EntryFragment) entryAdapter.instantiateItem(pager, position);
        if (entryView != null && entryView.isAdded()) {
            entryView.setFontSize(fontSize);
        }
    }

    private void styleTitleBar(View view) {
        View titleBar = view.findViewById(ViewResIds.titleBar);
        String titleKey = getTitleKey();

        String titleBarBackground = getProject().getSettings().getStylePropertyValue(titleKey, "background-color");
        int colorTitleBarBg = Color.parseColor(titleBarBackground);
        titleBar.setBackgroundColor(colorTitleBarBg);
        titleView.setBackgroundColor(colorTitleBarBg);

        String colorTextHex = getProject().getSettings().getStylePropertyValue(titleKey, "color");
        // A blank title colour falls back to the general text colour. The background colour has no
        // fallback and must parse.
        if (StringUtils.isBlank(colorTextHex))
            colorTextHex = getProject().getSettings().getTextColor();
        int colorTitleBarText = Color.parseColor(colorTextHex);
        titleView.setTextColor(colorTitleBarText);
    }

    private void refreshTitleBar() {
        View v = getView();
        styleTitleBar(v);
    }

    /**
     * Single-entry mode keys the style by the primary field's language code, so a primary field
     * "en" gives "ui.viewer-title-en". Index-item mode uses the language of the current match's
     * sense-group field and needs currentEntry set. Any other mode uses the search title style.
     */
    private String getTitleKey() {
        String titleKey;
        switch (viewerType) {
            case VIEWER_SINGLE_ENTRY:
                titleKey = "ui.viewer-title-" + getProject().getPrimaryField().getLanguageCode();
                break;
            case VIEWER_INDEX_ITEM:
                titleKey = "ui.viewer-title-" + currentEntry.getSenseGroup().getField().getLanguageCode();
                break;
            default:
                titleKey = "ui.search-title";
        }
        return titleKey;
    }

    void updateTitle(int position) {
        CharSequence fileName = entryAdapter.getPageTitle(position);
        if (fileName != null)
            titleView.setText(fileName);
    }

    private void applyThemeToPage(int position) {
        EntryFragment entryView = (EntryFragment) entryAdapter.instantiateItem(pager, position);
        if (entryView != null && entryView.isAdded()) {
            entryView.applyTheme();
        }
    }

    /**
     * Prev shows unless the pager is on the first page, next unless it is on the last, and both
     * hide with fewer than two pages. For example, with 3 pages, item 1 shows both buttons and
     * item 2 shows only prev.
     */
    public void updateNavButtons() {
        if (entryAdapter.getCount() >= 2 && pager.getCurrentItem() != 0)
            prevButton.setVisibility(View.VISIBLE);
        else
            prevButton.setVisibility(View.GONE);

        if (entryAdapter.getCount() >= 2 && pager.getCurrentItem() != entryAdapter.getCount() - 1)
            nextButton.setVisibility(View.VISIBLE);
        else
            nextButton.setVisibility(View.GONE);
    }

    /**
     * Applies the size to the current page and to whichever neighbours exist.
     */
    public void applyFontSizeToPages() {
        int fontSize = getConfig().getTextSize();
        int i = pager.getCurrentItem();
        setPageTextSize(i, fontSize);
        if (i > 0)
            setPageTextSize(i - 1, fontSize);
        if (i < entryAdapter.getCount() - 1)
            setPageTextSize(i + 1, fontSize);
    }

    public void applyViewerTheme() {
        // Does nothing when no view has been created yet.
        int color = Color.parseColor(getConfig().getBackgroundColor());
        View v = getView();
        if (v != null) {
            v.setBackgroundColor(color);
            pager.setBackgroundColor(color);

            refreshTitleBar();

            int i = pager.getCurrentItem();
            applyThemeToPage(i);
            if (i > 0)
                applyThemeToPage(i - 1);
            if (i < entryAdapter.getCount() - 1)
                applyThemeToPage(i + 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewerType = PageMode.fromCode(getArguments().getString("event"));

        View view = inflater.inflate(LayoutResIds.main_viewer, container, false);

        pager = (ViewPager) view.findViewById(ViewResIds.pager);
        if (currentEntry == null)
            currentEntry = getViewerState().getCurrent();

        titleView = (TextView) view.findViewById(ViewResIds.txtTitle);

        String titleKey = getTitleKey();
        TypefaceHelper.INSTANCE.applyFont(getProject(), titleView, titleKey, getActivity());
        styleTitleBar(view);


        entryAdapter = new ViewerPagerAdapter(getChildFragmentManager(), getActivity(), getProject().getPrimaryField());
        entryAdapter.setDictionary(getProject());
        entryAdapter.setState(currentEntry);


        pager.setAdapter(entryAdapter);

        // Must come after setAdapter, because the pager selects positions through its adapter.
        pager.setCurrentItem(currentEntry.getPosition(), smoothScrollOnLoad);

        // Sets the first title here, because the page listener is attached only afterwards.
        updateTitle(currentEntry.getPosition());

        pager.setOnPageChangeListener(new ViewerPageListener(this));

        //prevButton
        prevButton = (ImageButton) view.findViewById(ViewResIds.btnPrev);
        prevButton.setOnClickListener(new PrevClickListener(this));

        //nextButton
        nextButton = (ImageButton) view.findViewById(ViewResIds.btnNext);
        nextButton.setOnClickListener(new NextClickListener(this));

        // Runs after both buttons are found, since it sets their visibility.
        updateNavButtons();

        return view;
    }

    /**
     * Takes effect the next time the view is created; an existing pager is not moved.
     */
    public void setEntry(SearchMatch match) {
        this.currentEntry = match;
    }

}
