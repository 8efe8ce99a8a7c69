/*
 * Inserts a tapped alphabet button's text into the search box. Any selected text is replaced, and
 * the cursor ends up just after the inserted text.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;

import org.renvaren.app.android.common.components.TextButton;

class AlphabetClickListener implements View.OnClickListener {
    final SearchFragment search;

    AlphabetClickListener(SearchFragment f) {
        search = f;
    }

    public void onClick(View v) {
        TextButton b = (TextButton) v;
        String c = b.getText().toString();
        String text = search.searchEdit.getText().toString();
        // A selection made backwards has its start after its end.
        int start = Math.min(search.searchEdit.getSelectionStart(), search.searchEdit.getSelectionEnd());
        String head = text.substring(0, start);
        String tail = text.substring(Math.max(search.searchEdit.getSelectionStart(), search.searchEdit.getSelectionEnd()));
        search.searchEdit.setText(head + c + tail);
        // For example, text "abd" with the cursor at 2 and button "c" gives "abcd" with the cursor
        // at 3.
        search.searchEdit.setSelection(start + c.length());
    }
}
