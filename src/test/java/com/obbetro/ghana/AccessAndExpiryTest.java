/*
 * Checks how the splash screen enforces the config's access rules and expiry. Each test feeds a
 * config snippet and a device ID into the app, starts the splash, and then checks three things:
 * which dialog appears, whether the splash finishes, and whether it hands over to the main screen.
 * A denied or expired start must both finish the splash and start no activity. An allowed one must
 * open the main activity after the splash's delay.
 */
package com.obbetro.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.dictionary.ViewResIds;
import org.renvaren.app.lib.lift.io.ldml.LdmlHandlerFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccessAndExpiryTest {

	/** Reads the test's own config into the app, as its config file would be read. */
	private static AppApplication configure(String settings, String deviceId) throws Exception {
		// Works on the same application object that the splash later reads, so the parsed settings
		// and the device ID have to be in place before startSplash is called.
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		LdmlHandlerFactory config = new LdmlHandlerFactory();
		config.setProject(app.getLexicon());
		// The snippet is wrapped in a config root element so that the parser accepts it as one
		// whole document.
		config.parse(new ByteArrayInputStream(("<config>" + settings + "</config>").getBytes(StandardCharsets.UTF_8)));
		// The device ID set here is what the access rule is checked against and what the code
		// dialog shows.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		return app;
	}

	private static AppIntroActivity startSplash() {
		AppIntroActivity splash = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
		Screens.settle();
		return splash;
	}

	/** The activity the splash has opened once its time is up, or null. */
	private static Intent handedOver(AppIntroActivity splash) {
		// Two seconds of simulated main-looper time pass, enough for the splash to hand over in an
		// allowed case; in a denied case the result stays null.
		Screens.idle(Duration.ofSeconds(2));
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void acknowledge(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Clicking the positive button sets off the app's reaction, such as finishing the splash,
		// which settle then lets run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle();
	}

	@Test
	public void restrictedDeviceNotOnTheWhitelistIsDeniedAndTheAppEnds() throws Exception {
		configure("<access rule='restricted'><imei>356938035643809</imei></access>", "490154203237518");
		AppIntroActivity splash = startSplash();
		acknowledge("Permission denied");
		assertTrue(splash.isFinishing());
		assertNull(handedOver(splash));
	}

	@Test
	public void restrictedDeviceOnTheWhitelistReachesTheMainScreen() throws Exception {
		configure("<access rule='restricted'><imei>356938035643809</imei></access>", "356938035643809");
		Intent next = handedOver(startSplash());
		assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void codeRequiredRefusesAWrongCodeAndClosingEndsTheApp() throws Exception {
		configure("<access rule='code'/>", "490154203237518");
		AppIntroActivity splash = startSplash();
		Dialog codeDialog = ShadowDialog.getLatestDialog();
		assertTrue(codeDialog.isShowing());
		WebView page = (WebView) codeDialog.findViewById(ViewResIds.webView);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Device ID: 490154203237518"));
		// The code form's submission is simulated by the URL the page would load, with the code as
		// a query parameter.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/?code=12345678");
		Screens.settle();
		acknowledge("Code incorrect");
		// A wrong code keeps the code dialog open and the app running; only its OK button then
		// ends the app.
		assertTrue(codeDialog.isShowing());
		assertFalse(splash.isFinishing());
		codeDialog.findViewById(ViewResIds.btnOK).performClick();
		Screens.settle();
		assertTrue(splash.isFinishing());
		assertNull(handedOver(splash));
	}

	private static String daysAgo(int days) {
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
	}

	private static final String EXPIRY = "<option name='expiry' value='true'/><option name='expiry-days' value='30'/>"
		+ "<option name='expiry-blocking' value='true'/><option name='expiry-message' value='This copy has expired.'/>";

	@Test
	public void blockingExpiryShowsTheMessageAndEndsTheApp() throws Exception {
		AppApplication app = configure(EXPIRY, "490154203237518");
		// With expiry-days at 30, a start date 40 days back lies 10 days past the period, so the
		// blocking expiry applies.
		app.getPreferences().edit().putString("start-date", daysAgo(40)).commit();
		AppIntroActivity splash = startSplash();
		acknowledge("This copy has expired.");
		assertTrue(splash.isFinishing());
		assertNull(handedOver(splash));
	}

	@Test
	public void insideItsPeriodTheAppGoesOn() throws Exception {
		AppApplication app = configure(EXPIRY, "490154203237518");
		// Ten days into the 30-day period, no alert may appear and the main screen must follow.
		app.getPreferences().edit().putString("start-date", daysAgo(10)).commit();
		Intent next = handedOver(startSplash());
		assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
