package org.renvaren.app.android.dictionary.browse;

import java.util.Comparator;

import org.renvaren.app.lib.model.Entry;

/**
 * Orders entries by match state, then by ascending match count.
 */
final class WordComparator implements Comparator {

    public int compareWords(Entry w1, Entry w2) {
        int matchState = w1.getMatchState().compareTo(w2.getMatchState());
        if (matchState == 0) {
            //words with the same match state are compared on their number of matches
            matchState = w1.getMatchCount() < w2.getMatchCount() ? -1 : (w1.getMatchCount() > w2.getMatchCount() ? 1 : 0);
        }
        return matchState;
    }

    public int compare(Object a, Object b) {
        return compareWords((Entry) a, (Entry) b);
    }
}
