package org.renvaren.app.android.common;

/** Resource ids of the views this package looks up (the same numbers as the app's). */
public final class ViewIds {
	/**
	 * Both must equal the app's resource ids, or lookups find no view or another one.
	 */
	public static final int webView = 2131230791;
	public static final int btnOK = 2131230793;
}
