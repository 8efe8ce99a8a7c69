/*
 * Clears the owning field when a touch is released over the right-hand clear icon, then refreshes
 * the icon. It always returns false, so the field still handles the same touch normally.
 */
package org.renvaren.app.android.dictionary.components;

import android.view.MotionEvent;
import android.view.View;

class ClearTouchListener implements View.OnTouchListener {
    final ClearableEditText editText;

    ClearTouchListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ClearableEditText editText = this.editText;
        if(editText.getCompoundDrawables()[2] != null) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the icon's width just inside the right padding. For example,
                // width 300, padding 10 and icon 24 give a hit for any x above 266.
                if(event.getX() > editText.getWidth() - editText.getPaddingRight() - this.editText.clearIcon.getIntrinsicWidth()) {
                    editText.setText("");
                    this.editText.updateClearIcon();
                }
            }
        }
        return false;
    }
}
