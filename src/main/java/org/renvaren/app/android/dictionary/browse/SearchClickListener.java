/*
 * Starts the owning fragment's search when the search button is tapped.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment search;

    SearchClickListener(SearchFragment f) {
        search = f;
    }

    public void onClick(View v) {
        search.performSearch();
    }
}
