package org.renvaren.app.android.common.util;

import android.util.Base64;

import org.renvaren.app.lib.common.util.DesCipher;

/**
 * DES with a text key: encode gives the cipher text in Base64, the hash that access codes are made
 * from. It decodes nothing: the app's own data ships plain, so decode gives null.
 */
public class StringCipher extends DesCipher {

	public StringCipher(String key) {
		super(key);
	}

	public String encode(String text) {
		return encrypt(text);
	}

	public String decode(String text) {
		return null;
	}

	/** Cipher text is never read back. */
	@Override
	protected byte[] textToBytes(String encryptedText) {
		return null;
	}

	@Override
	protected String bytesToText(byte[] encryptedBytes) {
		// NO_WRAP keeps the Base64 on one line, so the code holds no line breaks.
		return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
	}
}
