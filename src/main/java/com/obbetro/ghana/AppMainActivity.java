/*
 * Main screen for this package; its name contains "Main", the substring getMainActivityClass looks
 * for.
 */
package com.obbetro.ghana;

import org.renvaren.app.android.dictionary.MainActivity;

public class AppMainActivity extends MainActivity
{
}
