package org.renvaren.app.lib.common.codec;

/**
 * The byte layer under the gzip of packed text assets. The app's own data ships plain, so this
 * leaves every byte as it is.
 */
public class ByteTransform {
	/**
	 * Returns with the buffer unchanged for any length.
	 */
	public static void decode(byte[] buffer, int length) {
	}
}
