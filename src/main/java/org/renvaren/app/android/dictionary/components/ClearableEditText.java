/*
 * A text field that shows a clear icon in its right compound-drawable slot only while it holds
 * text. A ClearTouchListener clears the text when that icon is tapped, and a ClearTextWatcher is
 * also registered on the field. Each constructor loads the icon before calling init, because init
 * sizes the icon and the listener later reads its width.
 */
package org.renvaren.app.android.dictionary.components;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import org.renvaren.app.android.dictionary.DrawableResIds;

public class ClearableEditText extends EditText {
    Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        clearIcon = getResources().getDrawable(DrawableResIds.x_mark);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getResources().getDrawable(DrawableResIds.x_mark);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = getResources().getDrawable(DrawableResIds.x_mark);
        init();
    }

    void init() {
        // The bounds must be set before setCompoundDrawables, which draws with them; without this
        // the icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
        setOnTouchListener(new ClearTouchListener(this));
        addTextChangedListener(new ClearTextWatcher(this));
    }

    /**
     * Only slot 2, the right slot, is rewritten, so the left, top and bottom drawables are kept.
     * The touch listener checks this same slot to decide whether a tap can clear the text.
     */
    void updateClearIcon() {
        String text = getText().toString();
        if(text.equals("")) {
            setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
        }
    }

    /**
     * Every typeface change is ignored, so the field keeps the typeface it already has.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        // do nothing
    }

}
