/*
 * Hosts the main screen's fragments in one container. The list, index and search fragments report
 * selections through the listener methods. Each listener records the choice in the app-wide viewer
 * state and commits it, then opens a new viewer that reads the current entry from that state. The
 * options menu opens search, the text-size popup and the about box. A text-size change reaches the
 * open viewer through onZoomChanged.
 */
package org.renvaren.app.android.dictionary;

import java.util.List;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import org.renvaren.app.android.common.ActivityCallbacks;
import org.renvaren.app.android.common.NetworkUtil;
import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.dictionary.browse.EntryHtmlFragment;
import org.renvaren.app.android.dictionary.browse.MainListsFragment;
import org.renvaren.app.android.dictionary.browse.OnEntrySelectedListener;
import org.renvaren.app.android.dictionary.browse.OnIndexSelectedListener;
import org.renvaren.app.android.dictionary.browse.SearchFragment;
import org.renvaren.app.android.dictionary.browse.SearchResultsListener;
import org.renvaren.app.android.dictionary.browse.ViewerFragment;
import org.renvaren.app.android.dictionary.browse.ZoomListener;
import org.renvaren.app.android.dictionary.fontsize.FontSizePopup;
import org.renvaren.app.android.dictionary.match.MatchInfo;
import org.renvaren.app.android.dictionary.match.MatchList;
import org.renvaren.app.android.dictionary.match.PageMode;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Sense;

/**
 * The main screen: the lexicon and index lists, and from them the viewer, search, text size and
 * about box.
 */
public class MainActivity extends ActivityCallbacks implements OnEntrySelectedListener, OnIndexSelectedListener,
		SearchResultsListener, ZoomListener {

	/**
	 * The viewer shown last; it stays null until the first selection and may since have been
	 * popped off the back stack.
	 */
	private ViewerFragment viewer;

	private DictionaryApp getApp() {
		return (DictionaryApp) getApplication();
	}

	private MatchList getViewerState() {
		return getApp().getViewerState();
	}

	/** Puts the fragment in the container; all but the lists go on the back stack. */
	private void showFragment(Fragment fragment, boolean addToBackStack) {
		// replace removes whatever the container holds, so only one fragment shows at a time.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(ViewResIds.container, fragment);
		if (addToBackStack)
			transaction.addToBackStack(null);
		transaction.commit();
	}

	private void showViewer(PageMode mode) {
		viewer = ViewerFragment.newInstance(mode);
		// The viewer reads the shared state's current item, so every caller selects and commits
		// before calling this.
		viewer.setEntry(getViewerState().getCurrent());
		showFragment(viewer, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setConfig(getApp().getConfig());
		setContentView(LayoutResIds.main);
		// After a restore the fragment manager brings back the fragments it kept, so adding the
		// lists again would stack a second copy.
		if (savedInstanceState == null)
			showFragment(new MainListsFragment(), false);
		checkExpiry();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuResIds.options_menu, menu);
		// The typeface is null when the ui.menu style uses the system font, and the titles then
		// keep the default.
		Typeface typeface = TypefaceHelper.INSTANCE.getTypeface(this, getConfig(), "ui.menu");
		setMenuTitle(menu.findItem(ViewResIds.menu_search), "Menu_Search", typeface);
		setMenuTitle(menu.findItem(ViewResIds.menu_font), "Menu_Text_Size", typeface);
		setMenuTitle(menu.findItem(ViewResIds.menu_about), "Menu_About", typeface);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewResIds.menu_search) {
			showFragment(new SearchFragment(), true);
		} else if (id == ViewResIds.menu_font) {
			// The popup is anchored to the container, and each size change is passed on to the
			// open viewer.
			new FontSizePopup(this, getApp().getLexicon(), findViewById(ViewResIds.container)).setChangeListener(new Runnable() {
				@Override
				public void run() {
					onZoomChanged();
				}
			});
		} else if (id == ViewResIds.menu_about) {
			// Offsets the about box by the action bar and status bar heights.
			EntryHtmlFragment about = EntryHtmlFragment.newInstance(getActionBarHeight() + getStatusBarHeight());
			about.show(getSupportFragmentManager().beginTransaction(), "about");
		} else {
			// Items this screen does not handle go to the base class.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onEntrySelected(int lexiconIndex) {
		// The commit must come before showViewer, which reads the state's current entry.
		getViewerState().select(PageMode.VIEWER_SINGLE_ENTRY, lexiconIndex);
		getViewerState().commit();
		showViewer(PageMode.VIEWER_SINGLE_ENTRY);
	}

	@Override
	public void onIndexSelected(Sense indexItem, int position) {
		getViewerState().select(PageMode.VIEWER_INDEX_ITEM, indexItem, position);
		getViewerState().commit();
		showViewer(PageMode.VIEWER_INDEX_ITEM);
	}

	@Override
	public void onSearchResults(List<Entry> results, MatchInfo lexes) {
		// With no matches only a message is shown, and the viewer state and back stack stay as
		// they were.
		if (results.isEmpty()) {
			showMessage("", getLocalizedString("Search_No_Matches_Found"));
		} else {
			getViewerState().select(PageMode.VIEWER_SEARCH_RESULTS, results, lexes);
			getViewerState().commit();
			showViewer(PageMode.VIEWER_SEARCH_RESULTS);
		}
	}

	/** The open pages follow a new text size. */
	@Override
	public void onZoomChanged() {
		// isAdded is false once the viewer has been popped, and its pages are then left alone.
		if (viewer != null && viewer.isAdded())
			viewer.applyFontSizeToPages();
	}

	@Override
	protected SharedPreferences getPreferences() {
		return getApp().getPreferences();
	}

	@Override
	protected NetworkUtil getAudioLocator() {
		return getApp().getNetworkUtil();
	}
}
