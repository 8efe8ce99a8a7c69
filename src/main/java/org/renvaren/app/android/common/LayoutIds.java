package org.renvaren.app.android.common;

/** Resource ids of the layouts this package inflates (the same numbers as the app's). */
public final class LayoutIds {
	/**
	 * Must equal the id the app's resources give this layout, or inflation fails or picks another
	 * layout.
	 */
	public static final int dialog_about = 2130903066;
}
