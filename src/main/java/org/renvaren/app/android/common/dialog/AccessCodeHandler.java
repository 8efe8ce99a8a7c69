/*
 * Callbacks the access code dialog uses to get the device id, validate codes and report the
 * outcome.
 */
package org.renvaren.app.android.common.dialog;

public interface AccessCodeHandler {
	String getDeviceId();

	boolean isCodeValid(String c);

	void onCodeAccepted(String deviceCode);

	void onClosed();
}
