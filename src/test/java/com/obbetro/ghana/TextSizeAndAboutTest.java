/*
 * Checks changing the text size of an open entry page, both through the seek bar in the font popup
 * and through a two-finger pinch. It also checks that the about box shows the configured text and
 * closes with its OK button. Both size tests start from the 18px that the second entry's page
 * carries by default.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextSizeAndAboutTest {
	private Screens app;

	@Before
	public void start() {
		app = Screens.start();
	}

	private static MotionEvent twoFingers(long downTime, int action, float spread) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// Both fingers sit on a diagonal through the point 240,400, each offset by spread on both
		// axes, so a larger spread means fingers further apart.
		coords[0].x = 240 - spread;
		coords[0].y = 400 - spread;
		coords[1].x = 240 + spread;
		coords[1].y = 400 + spread;
		// Two pointers, no meta or button state, precision 1 on both axes, and zero for device,
		// edge flags, source and flags.
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void seekBarChangesTheOpenPagesFontSize() {
		app.tap(app.list(0), 1);
		assertTrue(app.pageHtml(1).contains("font-size:18px;"));
		shadowOf(app.main).clickMenuItem(ViewResIds.menu_font);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		SeekBar seekBar = (SeekBar) popup.getContentView().findViewById(ViewResIds.seekBar1);
		// The seek bar's progress is taken to be the size minus 10, so 14 asks for 24px.
		seekBar.setProgress(24 - 10);
		Screens.settle();
		String html = app.pageHtml(1);
		assertTrue(html, html.contains("font-size:24px;"));
	}

	@Test
	public void pinchStepsTheFontSizeByOne() throws InterruptedException {
		app.tap(app.list(0), 1);
		WebView page = app.pageView(1);
		View.OnTouchListener touch = shadowOf(page).getOnTouchListener();
		long down = SystemClock.uptimeMillis();
		touch.onTouch(page, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 140, 300, 0));
		// The second pointer goes down with its index, 1, packed into the action bits.
		touch.onTouch(page, twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
		touch.onTouch(page, twoFingers(down, MotionEvent.ACTION_MOVE, 150));
		// Moves both the looper clock and the wall clock on by 150 ms before the second move.
		Screens.idle(Duration.ofMillis(150));
		Thread.sleep(150);
		touch.onTouch(page, twoFingers(down, MotionEvent.ACTION_MOVE, 170));
		Screens.settle();
		String html = app.pageHtml(1);
		// Spreading from 100 to 150 and then to 170 must raise the size by a single step, from 18
		// to 19.
		assertTrue(html, html.contains("font-size:19px;"));
	}

	@Test
	public void aboutBoxShowsTheAboutTextAndCloses() {
		shadowOf(app.main).clickMenuItem(ViewResIds.menu_about);
		Screens.settle();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		WebView text = (WebView) about.findViewById(ViewResIds.webView);
		String html = shadowOf(text).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<div><b>Twi Dictionary</b></div>"));
		assertTrue(html, html.contains("A small Twi dictionary with English and French glosses."));
		about.findViewById(ViewResIds.btnOK).performClick();
		Screens.settle();
		assertFalse(about.isShowing());
	}
}
