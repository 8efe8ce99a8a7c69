/*
 * Download task bound to an entry fragment, using the config's download id; on success it stops
 * refreshing, marks the download listener complete, and plays the local file when refresh is
 * enabled.
 */
package org.renvaren.app.android.dictionary.browse;

import org.renvaren.app.android.common.dialog.DownloadTask;

class PeriodicUpdateTask extends DownloadTask {

	final EntryFragment owner;

	public PeriodicUpdateTask(EntryFragment owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	protected long getDownloadId() {
		return owner.getConfig().getDownloadId();
	}

	@Override
	protected long getMaxProgress() {
		return 60;
	}

	@Override
	protected void onSuccess() {
		owner.setRefreshing(false);
		owner.getDownloadListener().setComplete(true);
		if (owner.isRefreshEnabled()) {
			owner.playAudio(this.getLocalPath());
		}
	}

}
