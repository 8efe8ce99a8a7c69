/*
 * Loads the project's lexicon entries and then the given index off the main thread, then has the
 * owning fragment finish loading on the UI thread.
 */
package org.renvaren.app.android.dictionary.browse;

import android.os.AsyncTask;

import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.lib.model.Sense;

class LoadIndexTask extends AsyncTask<Sense, Void, Void> {
	final IndexListFragment owner;

	LoadIndexTask(IndexListFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Sense... params) {
		// Only the first argument is read; any others are ignored.
		Sense index = params[0]; // Should only be one.
		DataLoader app = DataLoader.INSTANCE;

		// Load the lexicon entries first.
		app.loadLexiconEntries(owner.getProject());

		// Now load the index.
		app.loadIndex(index);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		owner.finishLoading();
	}
}
