/*
 * Moves the viewer's pager one page back, never below page 0, using the viewer's smooth-scroll
 * setting for buttons.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final ViewerFragment viewer;

    PrevClickListener(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    public void onClick(View v) {
        int newPosition = Math.max(viewer.pager.getCurrentItem() - 1, 0);
        viewer.pager.setCurrentItem(newPosition, viewer.smoothScrollOnButtons);
    }
}
