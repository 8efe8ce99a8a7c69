/*
 * Caches a list row's two text views and its owning adapter, stored as the row view's tag.
 */
package org.renvaren.app.android.dictionary.adapter;

import android.widget.TextView;

public class ViewHolder {
    public TextView titleView;
    public TextView subtitleView;

    final DictionaryAdapter adapter;

    protected ViewHolder(DictionaryAdapter adapter) {
        this.adapter = adapter;
    }
}
