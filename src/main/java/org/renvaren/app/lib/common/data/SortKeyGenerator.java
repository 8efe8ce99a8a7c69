package org.renvaren.app.lib.common.data;

/**
 * Makes a key that tells one export's audio files apart from another's.
 */
public class SortKeyGenerator
{
	/**
	 * Null until generate is called.
	 */
	private String key;

	public void generate()
	{
		// Milliseconds in base 36, e.g. 1000 ms gives "rs". Two calls in the same millisecond give
		// the same key.
		key = Long.toString(System.currentTimeMillis(), 36);
	}

	public String getKey()
	{
		return key;
	}
}
