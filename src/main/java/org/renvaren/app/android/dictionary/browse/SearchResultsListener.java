/*
 * The activity hosting SearchFragment must implement this, or onAttach throws; it receives the
 * sorted results and the search options used.
 */
package org.renvaren.app.android.dictionary.browse;

import java.util.List;

import org.renvaren.app.android.dictionary.match.MatchInfo;
import org.renvaren.app.lib.model.Entry;

public interface SearchResultsListener {
    public void onSearchResults(List<Entry> results, MatchInfo lexes);
}
