package org.renvaren.app.android.dictionary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.renvaren.app.android.common.ActivityCallbacks;
import org.renvaren.app.android.common.NetworkUtil;

/**
 * The launcher: shows the splash while the app's access rule and expiry options are checked, then
 * opens the main screen.
 */
public class SplashActivity extends ActivityCallbacks {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DictionaryApp app = (DictionaryApp) getApplication();
		setConfig(app.getConfig());
		setContentView(getResources().getBoolean(BoolResIds.splash_image) ? LayoutResIds.activity_splash_image : LayoutResIds.activity_splash_title);
		// When loadConfig or checkAccess gives false, nothing here opens the main screen.
		if (loadConfig()) {
			getAudioLocator().storeAccessCode(getConfig());
			checkExpiry();
			if (checkAccess())
				onAccessGranted();
		}
	}

	/** Opens the main screen once the splash has shown for its time. */
	@Override
	protected void onAccessGranted() {
		// Posted on the main looper with the duration from resources, so the splash stays up at
		// least that long.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// The user may leave during the delay. Then the main screen is not opened.
				if (!isFinishing()) {
					startActivity(new Intent(SplashActivity.this, getMainActivityClass()));
					// Finishing removes the splash, so back from the main screen does not return
					// to it.
					finish();
				}
			}
		}, getResources().getInteger(IntegerResIds.splash_duration));
	}

	@Override
	protected SharedPreferences getPreferences() {
		return ((DictionaryApp) getApplication()).getPreferences();
	}

	@Override
	protected NetworkUtil getAudioLocator() {
		return ((DictionaryApp) getApplication()).getNetworkUtil();
	}
}
