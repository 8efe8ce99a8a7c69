/*
 * Runs the fragment's search when the keyboard's search action fires. It returns true only for
 * that action, so other editor actions keep their default handling.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment search;

    EditorActionListener(SearchFragment f) {
        search = f;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search.performSearch();
            handled = true;
        }
        return handled;
    }
}
