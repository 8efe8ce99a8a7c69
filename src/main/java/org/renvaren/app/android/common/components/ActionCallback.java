package org.renvaren.app.android.common.components;

/**
 * Called when the user acknowledges a dialog.
 */
public interface ActionCallback {
	/**
	 * Takes no arguments, so a callback that needs context must hold it itself.
	 */
	void onAction();
}
