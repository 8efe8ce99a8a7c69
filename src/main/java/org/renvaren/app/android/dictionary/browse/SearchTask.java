/*
 * Runs SearchFragment.findMatches in the background on the first MatchInfo passed, holding the
 * results and options in fields between threads. On completion, on the main thread, it dismisses
 * the spinner, clears searchInProgress and passes the results and options to the fragment's
 * listener.
 */
package org.renvaren.app.android.dictionary.browse;

import android.os.AsyncTask;

import java.util.List;

import org.renvaren.app.android.dictionary.match.MatchInfo;
import org.renvaren.app.lib.model.Entry;

class SearchTask extends AsyncTask<MatchInfo, String, String> {
    final SearchFragment search;
    private List<Entry> results;
    private MatchInfo searchOptions;

    SearchTask(SearchFragment f) {
        search = f;
    }

    protected String runSearch(MatchInfo... args) {
        // Uses only the first argument.
        searchOptions = args[0];
        results = search.findMatches(searchOptions);
        return "";
    }

    protected void onSearchFinished(String result) {
        if (search.spinnerDialog != null)
            search.spinnerDialog.dismiss();
        search.searchInProgress = false;
        search.resultsListener.onSearchResults(results, searchOptions);
    }

    @Override
    protected String doInBackground(MatchInfo... args) {
        return runSearch(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onSearchFinished(result);
    }
}
