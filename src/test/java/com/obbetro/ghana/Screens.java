package com.obbetro.ghana;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.renvaren.app.android.dictionary.ViewResIds;
import org.robolectric.Robolectric;

/** Drives the app's screens in the tests, as a user would. */
final class Screens {
	final AppMainActivity main;

	Screens(AppMainActivity main) {
		this.main = main;
	}

	/** Starts the launcher, lets the splash hand over, and returns the main screen. */
	static Screens start() {
		AppIntroActivity splash = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
		// Two seconds of looper time let the splash's delayed handover run.
		idle(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		// The started intent is only recorded, not launched, so the main screen is built from it
		// here.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return new Screens(Robolectric.buildActivity(AppMainActivity.class, next).setup().get());
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Lets the main thread and the background tasks finish what they started. */
	static void settle() {
		try {
			// Background tasks run on real threads. Each round sleeps 20 ms so they can progress,
			// then delivers what they posted.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits (a few seconds at most) until the background tasks have brought the condition about. */
	static void waitFor(java.util.function.BooleanSupplier condition) {
		// Each settle sleeps 400 ms, so 250 rounds bound the wait near 100 s. The assert then
		// reports a condition that still does not hold.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
			settle();
		assertTrue(condition.getAsBoolean());
	}

	/** The page of the pager (in the container's fragment) at that position. */
	Fragment page(int position) {
		ViewPager pager = (ViewPager) main.findViewById(ViewResIds.pager);
		return (Fragment) pager.getAdapter().instantiateItem(pager, position);
	}

	/** The list of the main screen's tab, once its data has loaded. */
	ListView list(int tab) {
		((ViewPager) main.findViewById(ViewResIds.pager)).setCurrentItem(tab, false);
		// The page's view and its adapter exist only once its data has loaded.
		waitFor(() -> page(tab).getView() != null && listView(tab).getAdapter() != null);
		return listView(tab);
	}

	private ListView listView(int tab) {
		return (ListView) page(tab).getView().findViewById(ViewResIds.lstView);
	}

	/** Types into the filter box above a list. */
	void filter(ListView list, String text) {
		((EditText) ((View) list.getParent()).findViewById(ViewResIds.edtText)).setText(text);
		// The list narrows only after the filter's result is delivered.
		settle();
	}

	void tap(ListView list, int row) {
		list.performItemClick(null, row, 0);
		settle();
	}

	String viewerTitle() {
		return ((TextView) main.findViewById(ViewResIds.txtTitle)).getText().toString();
	}

	WebView pageView(int position) {
		return (WebView) page(position).getView().findViewById(ViewResIds.webView1);
	}

	/** The HTML that the viewer's page at that position shows. */
	String pageHtml(int position) {
		return shadowOf(pageView(position)).getLastLoadDataWithBaseURL().data;
	}

	int currentPage() {
		return ((ViewPager) main.findViewById(ViewResIds.pager)).getCurrentItem();
	}
}
