/*
 * Keeps the viewer's title and previous/next buttons in step with the selected page. Scroll
 * progress and scroll-state changes are ignored.
 */
package org.renvaren.app.android.dictionary.browse;

import android.support.v4.view.ViewPager;

class ViewerPageListener implements ViewPager.OnPageChangeListener {
    final ViewerFragment viewer;

    ViewerPageListener(ViewerFragment f) {
        viewer = f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //update the title bar
        viewer.updateTitle(position);
        viewer.updateNavButtons();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
