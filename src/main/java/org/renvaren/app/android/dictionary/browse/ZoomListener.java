package org.renvaren.app.android.dictionary.browse;

/**
 * Implemented by the host activity to hear of a change of the text size on a page.
 */
public interface ZoomListener {
	/**
	 * Passes no size, so the host must read the new text size itself.
	 */
	void onZoomChanged();
}
