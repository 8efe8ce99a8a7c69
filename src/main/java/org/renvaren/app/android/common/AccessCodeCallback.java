/*
 * Relays access-code dialog events to the owning activity. Validation strips spaces from the entry
 * and compares it with a code derived from the device identifier. Acceptance saves the code to
 * preferences before granting access. Closing the dialog finishes the activity.
 */
package org.renvaren.app.android.common;

import org.renvaren.app.android.common.dialog.AccessCodeHandler;

// Handles the 'code entered' event
class AccessCodeCallback implements AccessCodeHandler {
	final ActivityCallbacks owner;

	AccessCodeCallback(ActivityCallbacks owner) {
		this.owner = owner;
	}
	
	@Override
	public String getDeviceId() {
		return owner.getDeviceIdentifier();
	}

	@Override
	public boolean isCodeValid(String codeEntered) {
		return owner.isAccessCodeValid(codeEntered);
	}

	@Override
	public void onCodeAccepted(String codeEntered) {
		owner.saveAccessCode(codeEntered);	// code validated - save it for future reference
		owner.onAccessGranted();
	}

	@Override
	public void onClosed() {
		owner.finish();
	}
}
