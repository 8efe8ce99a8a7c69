package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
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
	private AppMainActivity main;
	private ViewPager pager;

	@Before
	public void start() {
		main = AppStartTest.startApp();
		pager = (ViewPager) main.findViewById(ViewResIds.pager);
	}

	/** The list of the page at that tab, once its data has loaded. */
	private ListView page(int tab) throws InterruptedException {
		pager.setCurrentItem(tab, false);
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = listOf(tab);
			if (list.getAdapter() != null && list.getAdapter().getCount() > 0)
				return list;
			Thread.sleep(20);
		}
		throw new AssertionError("page " + tab + " did not load");
	}

	private ListView listOf(int tab) {
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
		return (ListView) page.getView().findViewById(ViewResIds.lstView);
	}

	private static String rows(ListAdapter adapter) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			text.append(item instanceof Entry ? ((Entry) item).getDisplayForm() : ((Subsense) item).getText()).append(' ');
		}
		return text.toString().trim();
	}

	private void type(ListView list, String text) {
		EditText filter = (EditText) ((View) list.getParent()).findViewById(ViewResIds.edtText);
		filter.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String viewerTitle() {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) main.findViewById(ViewResIds.txtTitle)).getText().toString();
	}

	@Test
	public void lexiconFilterNarrowsAndEmptyPrefixRestores() throws Exception {
		ListView lexicon = page(0);
		type(lexicon, "ab");
		assertEquals("aboa abofra", rows(listOf(0).getAdapter()));
		type(lexicon, "");
		assertEquals(11, listOf(0).getAdapter().getCount());
	}

	@Test
	public void indexTabListsItemsWithTheirEntries() throws Exception {
		ListView english = page(1);
		assertEquals("animal child home house language money people seed soup speak tree water welcome yam", rows(english.getAdapter()));
		View row = english.getAdapter().getView(10, null, english);
		assertEquals("dua", ((TextView) row.findViewById(ViewResIds.item_subtitle)).getText().toString());
	}

	@Test
	public void tapOnFilteredLexiconRowOpensThatEntry() throws Exception {
		ListView lexicon = page(0);
		type(lexicon, "k");
		ListView filtered = listOf(0);
		filtered.performItemClick(null, 0, 0);
		assertEquals("kasa", viewerTitle());
	}

	@Test
	public void tapOnIndexRowOpensThatItem() throws Exception {
		ListView english = page(1);
		type(english, "t");
		ListView filtered = listOf(1);
		filtered.performItemClick(null, 0, 0);
		assertEquals("tree", viewerTitle());
	}
}
