/*
 * Cancels the alert dialog on a button click and then runs the optional callback; showDialog
 * attaches it to the OK button.
 */
package org.renvaren.app.android.common;

import android.content.DialogInterface;

import org.renvaren.app.android.common.components.ActionCallback;

// Handles the dialog click events
class DialogClickListener implements DialogInterface.OnClickListener {
	final ActivityCallbacks owner;
	final ActionCallback callback;

	DialogClickListener(ActivityCallbacks owner, ActionCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null callback only dismisses, which is what showMessage, showAlert and
		// showErrorMessage pass.
		dialog.cancel();
		if (callback != null)
			callback.onAction();
	}
}
