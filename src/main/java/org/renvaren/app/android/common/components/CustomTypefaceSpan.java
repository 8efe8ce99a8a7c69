package org.renvaren.app.android.common.components;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * A span that draws its text in the given typeface, such as a menu title in the app's font.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
	public CustomTypefaceSpan(Typeface typeface) {
		// The TypefaceSpan(Typeface) constructor exists only from API level 28.
		super(typeface);
	}
}
