package org.renvaren.app.android.dictionary.browse;

/**
 * Records that a page's audio download has finished.
 */
public class DownloadListener {
	/**
	 * Starts false, so no download counts as finished until one is reported.
	 */
	private boolean complete;

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
