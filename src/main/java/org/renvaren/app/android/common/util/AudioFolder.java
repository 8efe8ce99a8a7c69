package org.renvaren.app.android.common.util;

/**
 * A storage root that audio files can be kept in, with its size.
 */
public class AudioFolder {
	private final String path;
	private final long size;
	private final boolean unavailable;

	/**
	 * The values are fixed at scan time and do not follow later mounts or unmounts.
	 */
	public AudioFolder(String path, long size, boolean unavailable) {
		this.path = path;
		this.size = size;
		this.unavailable = unavailable;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public boolean isUnavailable() {
		return unavailable;
	}
}
