package org.renvaren.app.android.common;

import org.renvaren.app.android.common.components.ActionCallback;

// Handles the dialog finish event
class FinishCallback implements ActionCallback {
	final ActivityCallbacks owner;

	FinishCallback(ActivityCallbacks owner) {
		this.owner = owner;
	}

	/**
	 * Used by the permission-denied dialog; OK closes the activity.
	 */
	@Override
	public void onAction() {
		owner.finish();	// device permission denied -- exit the app
	}
}
