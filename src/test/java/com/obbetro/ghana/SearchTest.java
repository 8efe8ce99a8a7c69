/*
 * Checks the search screen. Each test opens it from the menu, sets the whole-words box and the
 * text, and then waits either for the results viewer or for the no-matches alert. Results are
 * checked by the order in which headwords appear in the page's HTML and by the highlighted hit.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.android.dictionary.browse.SearchFragment;
import org.renvaren.app.android.dictionary.browse.ViewerFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private Screens app;

	@Before
	public void openSearch() {
		app = Screens.start();
		shadowOf(app.main).clickMenuItem(ViewResIds.menu_search);
		Screens.settle();
		assertTrue(app.main.getSupportFragmentManager().findFragmentById(ViewResIds.container) instanceof SearchFragment);
	}

	private void search(String text, boolean wholeWords) {
		((CheckBox) app.main.findViewById(ViewResIds.chkWholeWords)).setChecked(wholeWords);
		((EditText) app.main.findViewById(ViewResIds.edtSearch)).setText(text);
		// The search runs in the background, so callers wait afterwards rather than reading
		// results at once.
		app.main.findViewById(ViewResIds.btnSearch).performClick();
	}

	private void waitForResults() {
		Screens.waitFor(() -> app.main.getSupportFragmentManager().findFragmentById(ViewResIds.container) instanceof ViewerFragment);
	}

	@Test
	public void glossHitsComeBeforeTheExampleHit() {
		search("tree", false);
		waitForResults();
		assertEquals("Search results: tree", app.viewerTitle());
		String html = app.pageHtml(0);
		int dua = html.indexOf(">dua<"), duaba = html.indexOf(">duaba<"), aboa = html.indexOf(">aboa<");
		// Requires dua before duaba and both before aboa. indexOf gives -1 for a missing headword;
		// the first check rules that out for dua, and the ordering rules it out for the other two.
		assertTrue(html, dua > 0 && duaba > dua && aboa > duaba);
		// Either quote style around the class name is accepted.
		assertTrue(html, html.contains("class=\"highlight\">tree</span>") || html.contains("class='highlight'>tree</span>"));
	}

	@Test
	public void wholeWordsDropAMatchInsideALongerWord() {
		search("tree", true);
		waitForResults();
		String html = app.pageHtml(0);
		assertTrue(html, html.contains(">dua<") && html.contains(">duaba<"));
		// With whole words on, aboa's hit must drop out while dua and duaba stay.
		assertTrue(html, !html.contains(">aboa<"));
	}

	@Test
	public void noMatchSaysSo() {
		search("xyz", false);
		assertNoMatches();
	}

	@Test
	public void unbalancedBracketFindsNothing() {
		search("tree(", false);
		// An unbalanced bracket must give the ordinary no-matches alert rather than an error.
		assertNoMatches();
	}

	private void assertNoMatches() {
		// A progress dialog is itself an alert dialog, so the wait lasts until the newest alert is
		// no longer the one shown during the search.
		Screens.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No matches found", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void blankInputStartsNoSearch() {
		search("  ", false);
		Screens.settle();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(app.main.getSupportFragmentManager().findFragmentById(ViewResIds.container) instanceof SearchFragment);
	}
}
