/*
 * Checks that a normal start ends on the main screen with three tabs titled by language, and that
 * the first tab lists all 11 entries in alphabetical order of their display forms.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.model.Entry;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startEndsOnMainScreenWithTabsAndSortedLexicon() {
		Screens app = Screens.start();
		ViewPager pager = (ViewPager) app.main.findViewById(ViewResIds.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Twi", pager.getAdapter().getPageTitle(0));
		assertEquals("English", pager.getAdapter().getPageTitle(1));
		assertEquals("French", pager.getAdapter().getPageTitle(2));
		ListView lexicon = app.list(0);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < lexicon.getAdapter().getCount(); i++)
			rows.append(((Entry) lexicon.getAdapter().getItem(i)).getDisplayForm()).append(' ');
		// The trailing space comes from appending one after every row.
		assertEquals("aboa abofra akwaaba bayere dua efie kasa nkwan nnipa nsuo sika ", rows.toString());
	}
}
