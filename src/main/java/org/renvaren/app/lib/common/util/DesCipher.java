/*
 * Encrypts and decrypts strings with DES, using a key made once from the password's UTF-8 bytes
 * and cached. Subclasses choose how cipher bytes become text and back; encrypt and decrypt return
 * null for null input or for any failure.
 */
package org.renvaren.app.lib.common.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {
	private String charsetName = "UTF8";
	private String algorithm = "DES";
	private SecretKey secretKey = null;
	private String password;

	public DesCipher(String password) {
		this.password = password;
	}

	/**
	 * If the key cannot be built the field stays null, so the build is retried on the next call,
	 * and cipher init then throws, which encrypt and decrypt catch.
	 */
	private SecretKey getSecretKey() {
		if (this.secretKey == null) {
			try {
				// DESKeySpec reads the first 8 bytes, so a password shorter than 8 UTF-8 bytes
				// fails here.
				DESKeySpec dks = new DESKeySpec(this.password.getBytes(this.charsetName));
				SecretKeyFactory skf = SecretKeyFactory.getInstance(this.algorithm);
				this.secretKey = skf.generateSecret(dks);
			} catch (Exception ex) {
				this.secretKey = null;
			}
		}

		return this.secretKey;
	}

	protected abstract byte[] textToBytes(String encryptedText);

	protected abstract String bytesToText(byte[] encryptedBytes);

	public String encrypt(String text) {
		String encryptedText = null;
		if (text != null) {
			try {
				byte[] encryptedBytes;
				byte[] plaintextBytes = text.getBytes(this.charsetName);
				Cipher cipher = Cipher.getInstance(this.algorithm);
				cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
				encryptedBytes = cipher.doFinal(plaintextBytes);
				encryptedText = bytesToText(encryptedBytes);
			} catch (Exception ex) { }
		}

		return encryptedText;
	}

	public String decrypt(String encryptedText) {
		String text = null;
		if (encryptedText != null) {
			try {
				byte[] plaintextBytes;
				byte[] encryptedBytes = textToBytes(encryptedText);
				Cipher cipher = Cipher.getInstance(this.algorithm);
				cipher.init(Cipher.DECRYPT_MODE, getSecretKey());
				plaintextBytes = cipher.doFinal(encryptedBytes);
				text = new String(plaintextBytes, this.charsetName);
			} catch (Exception ex) { }
		}

		return text;
	}
}
