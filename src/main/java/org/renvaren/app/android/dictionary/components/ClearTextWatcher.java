/*
 * Tells the owning ClearableEditText to update its clear icon after each edit; the before-change
 * and on-change callbacks do nothing.
 */
package org.renvaren.app.android.dictionary.components;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the owning field's clear icon as its text changes.
 */
class ClearTextWatcher implements TextWatcher {
    final ClearableEditText editText;

    ClearTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the edit is in place, so the icon matches the new text, even when it is empty.
        editText.updateClearIcon();
    }
}
