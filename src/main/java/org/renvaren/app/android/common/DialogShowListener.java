/*
 * Applies the message-box font to the positive, negative and neutral buttons once a dialog shows.
 * Only dialogs registered through setDialog use it.
 */
package org.renvaren.app.android.common;

import android.content.DialogInterface;

// Handles the dialog showing event
class DialogShowListener implements DialogInterface.OnShowListener {
	final ActivityCallbacks owner;

	DialogShowListener(ActivityCallbacks owner) {
		this.owner = owner;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		owner.updateDialogButton(DialogInterface.BUTTON_POSITIVE);
		owner.updateDialogButton(DialogInterface.BUTTON_NEGATIVE);
		owner.updateDialogButton(DialogInterface.BUTTON_NEUTRAL);
	}
}
