/*
 * Runs the app's start-up under Robolectric the way a device would and reports what the main
 * screen shows. It builds the activity named by the package's launch intent, lets the main looper
 * run the splash's delayed hand-over, and then builds the activity the splash started. It prints
 * the pager's tab titles and the first page's list rows, lays the window out at a fixed size and
 * saves it as a PNG.
 */
package com.obbetro.ghana;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a device would: the manifest's launcher activity, then the
 * activity it hands over to. Prints what the main screen shows and writes a screenshot to
 * target/main-screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Launcher: " + splash.getClass().getSimpleName());
		// Runs the tasks due within two seconds of looper time, so the splash's postDelayed
		// hand-over fires only if its configured delay fits in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// This is null when the splash started nothing, and the next line then fails.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
		// Runs pending main-thread work, such as the fragment transaction MainActivity commits,
		// before any view is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Main screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");

		ViewPager pager = (ViewPager) main.findViewById(ViewResIds.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
			System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
		// Only the rows the list has laid out as child views are printed, not every adapter item.
		ListView list = (ListView) pager.getChildAt(0).findViewById(ViewResIds.lstView);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println("  " + ((TextView) row.findViewById(ViewResIds.item_title)).getText() + "  "
				+ ((TextView) row.findViewById(ViewResIds.item_subtitle)).getText());
		}

		View root = main.getWindow().getDecorView();
		// Exact 480 by 800 specs make the decor view fill the bitmap below.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, or opening the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
	}
}
