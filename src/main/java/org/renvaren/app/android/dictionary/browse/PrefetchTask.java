/*
 * A background task that loads every project entry through DataLoader. Before each entry it checks
 * searchInProgress and skips loading while a search runs, but it keeps iterating. The finish hook
 * does nothing.
 */
package org.renvaren.app.android.dictionary.browse;

import android.os.AsyncTask;

import org.renvaren.app.android.dictionary.DataLoader;
import org.renvaren.app.lib.model.Entry;

class PrefetchTask extends AsyncTask<String, String, String> {
    final SearchFragment search;

    PrefetchTask(SearchFragment f) {
        search = f;
    }

    protected String prefetchWords(String... args) {
        for (Entry apiEntry : search.getProject().getEntries()) {
            if (!search.searchInProgress) {
                DataLoader.INSTANCE.loadEntry(apiEntry);
            }
        }
        return "";
    }

    protected void onPrefetchFinished(String result) {
    }

    @Override
    protected String doInBackground(String... args) {
        return prefetchWords(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onPrefetchFinished(result);
    }
}
