/*
 * Splash screen for this package; its name contains "Intro", the substring getIntroActivityClass
 * looks for.
 */
package com.obbetro.ghana;

import org.renvaren.app.android.dictionary.SplashActivity;

public class AppIntroActivity extends SplashActivity {}
