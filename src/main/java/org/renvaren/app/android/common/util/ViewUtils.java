/*
 * Reads screen sizes and dimension resources, all in pixels, from the context's resources.
 */
package org.renvaren.app.android.common.util;

import android.content.Context;

/**
 * Screen sizes and dimensions in pixels.
 */
public class ViewUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The dimension is rounded to a whole pixel size.
	 */
	public static int getDimensionPixels(Context context, int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}
}
