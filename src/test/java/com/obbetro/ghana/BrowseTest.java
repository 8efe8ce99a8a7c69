/*
 * Checks the filter boxes and row taps of the lexicon and index tabs. A tap on a filtered list
 * must open the row shown, not the one at that position in the full list. Filtering must also
 * still work after returning from an entry.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.model.Entry;
import org.renvaren.app.lib.model.Subsense;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private Screens app;

	@Before
	public void start() {
		app = Screens.start();
	}

	private static String rows(ListAdapter adapter) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Lexicon rows hold entries and index rows hold subsenses, so each kind is read by its
			// own text.
			text.append(item instanceof Entry ? ((Entry) item).getDisplayForm() : ((Subsense) item).getText()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void lexiconFilterNarrowsAndEmptyPrefixRestores() {
		app.filter(app.list(0), "ab");
		assertEquals("aboa abofra", rows(app.list(0).getAdapter()));
		app.filter(app.list(0), "");
		assertEquals(11, app.list(0).getAdapter().getCount());
		// The test expects the filter to ignore a leading inverted question mark.
		app.filter(app.list(0), "\u00bfab");
		assertEquals("aboa abofra", rows(app.list(0).getAdapter()));
	}

	@Test
	public void indexTabListsItemsWithTheirEntries() {
		ListView english = app.list(1);
		assertEquals("animal child home house language money people soup speak tree tree seed water welcome yam", rows(english.getAdapter()));
		// Row 9 is the first "tree", and its subtitle names the entry it belongs to.
		View row = english.getAdapter().getView(9, null, english);
		assertEquals("dua", ((TextView) row.findViewById(ViewResIds.item_subtitle)).getText().toString());
	}

	@Test
	public void tapOnFilteredLexiconRowOpensThatEntry() {
		app.filter(app.list(0), "k");
		// Row 0 of the list filtered by "k" is kasa, though kasa stands at position 6 of the full
		// list.
		app.tap(app.list(0), 0);
		assertEquals("kasa", app.viewerTitle());
	}

	@Test
	public void tapOnFilteredIndexRowOpensThatItem() {
		app.filter(app.list(1), "t");
		app.tap(app.list(1), 0);
		assertEquals("tree", app.viewerTitle());
	}

	@Test
	public void filterStillNarrowsAfterBackFromAnEntry() {
		app.tap(app.list(0), 0);
		app.main.onBackPressed();
		Screens.settle();
		app.filter(app.list(0), "k");
		assertEquals("kasa", rows(app.list(0).getAdapter()));
		app.filter(app.list(1), "s");
		assertEquals("soup speak", rows(app.list(1).getAdapter()));
	}
}
