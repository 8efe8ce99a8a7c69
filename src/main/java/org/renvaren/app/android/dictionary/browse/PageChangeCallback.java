/*
 * A callback that receives the position of the newly selected page.
 */
package org.renvaren.app.android.dictionary.browse;

public interface PageChangeCallback {
    public void onPageChanged(int position);
}
