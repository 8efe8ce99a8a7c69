/*
 * Moves the viewer's pager one page forward, never past the last page. It scrolls smoothly when
 * smoothScrollOnButtons is set.
 */
package org.renvaren.app.android.dictionary.browse;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ViewerFragment viewer;

    NextClickListener(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    public void onClick(View v) {
        int newPosition = Math.min(viewer.pager.getCurrentItem() + 1, viewer.entryAdapter.getCount() - 1);
        viewer.pager.setCurrentItem(newPosition, viewer.smoothScrollOnButtons);
    }
}
