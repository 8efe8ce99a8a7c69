package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.model.Entry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Starts the launcher, lets the splash hand over, and returns the main screen. */
	static AppMainActivity startApp() {
		AppIntroActivity splash = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void startEndsOnMainScreenWithTabsAndSortedLexicon() {
		AppMainActivity main = startApp();
		ViewPager pager = (ViewPager) main.findViewById(ViewResIds.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("Twi", pager.getAdapter().getPageTitle(0));
		assertEquals("English", pager.getAdapter().getPageTitle(1));
		assertEquals("French", pager.getAdapter().getPageTitle(2));
		ListView lexicon = (ListView) pager.getChildAt(0).findViewById(ViewResIds.lstView);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < lexicon.getAdapter().getCount(); i++)
			rows.append(((Entry) lexicon.getAdapter().getItem(i)).getDisplayForm()).append(' ');
		assertEquals("aboa abofra akwaaba bayere dua efie kasa nkwan nnipa nsuo sika ", rows.toString());
	}
}
