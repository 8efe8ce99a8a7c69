package org.renvaren.app.android.common;

import org.renvaren.app.android.common.components.ActionCallback;

// Handles the expiry dialog OK event
class ExpiryCallback implements ActionCallback {
	final ActivityCallbacks owner;

	ExpiryCallback(ActivityCallbacks owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		// exit the application (blocking dialog) after the user chooses OK
		if (owner.getAppInfo().getOptions().isBlocking())
			owner.finish();
	}
}
