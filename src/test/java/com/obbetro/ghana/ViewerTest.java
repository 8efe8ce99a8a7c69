/*
 * Checks the entry viewer in three ways. It checks the headword and glosses of an opened entry. It
 * checks the next and previous buttons across the 11 sorted entries, and their hiding at either
 * end. It checks following a cross-reference and opening an index item.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
	private Screens app;

	@Before
	public void start() {
		app = Screens.start();
	}

	private void click(int buttonId) {
		app.main.findViewById(buttonId).performClick();
		Screens.settle();
	}

	private int visibility(int buttonId) {
		return app.main.findViewById(buttonId).getVisibility();
	}

	@Test
	public void secondEntryShowsItsHeadwordAndGlosses() {
		app.tap(app.list(0), 1);
		assertEquals("abofra", app.viewerTitle());
		String html = app.pageHtml(1);
		assertTrue(html, html.contains(">abofra<"));
		// Each language's gloss is wrapped in a span whose class names the language.
		assertTrue(html, html.contains("<span class='gloss-en'>child</span>"));
		assertTrue(html, html.contains("<span class='gloss-fr'>enfant</span>"));
	}

	@Test
	public void nextAndPrevMoveToNeighboursAndHideAtTheEnds() {
		app.tap(app.list(0), 1);
		click(ViewResIds.btnNext);
		assertEquals("akwaaba", app.viewerTitle());
		click(ViewResIds.btnPrev);
		click(ViewResIds.btnPrev);
		assertEquals("aboa", app.viewerTitle());
		// aboa is entry 0, so there is no previous entry to show.
		assertEquals(View.GONE, visibility(ViewResIds.btnPrev));
		assertEquals(View.VISIBLE, visibility(ViewResIds.btnNext));
		// Index 10 is sika, the last of the 11 entries, so the next button has to be gone.
		app.main.onEntrySelected(10);
		Screens.settle();
		assertEquals("sika", app.viewerTitle());
		assertEquals(View.GONE, visibility(ViewResIds.btnNext));
	}

	@Test
	public void linkToCrossReferenceOpensItsTarget() {
		app.filter(app.list(0), "nk");
		app.tap(app.list(0), 0);
		assertEquals("nkwan", app.viewerTitle());
		WebView page = app.pageView(app.currentPage());
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<a href='E-9'>"));
		// E-9 points at index 9 of the sorted lexicon, which is nsuo.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/E-9");
		Screens.settle();
		assertEquals("nsuo", app.viewerTitle());
	}

	@Test
	public void indexItemShowsTheSensesItPointsAt() {
		app.filter(app.list(1), "tree");
		// Row 0 of the index filtered by "tree" is an item, and its page shows the sense of dua
		// that carries that gloss.
		app.tap(app.list(1), 0);
		String html = app.pageHtml(app.currentPage());
		assertTrue(html, html.contains(">dua<"));
		assertTrue(html, html.contains("<span class='gloss-en'>tree</span>"));
	}
}
