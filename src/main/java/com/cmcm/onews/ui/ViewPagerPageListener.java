/*
 * Keeps the activity's tabs in step with the pager: selecting a page updates tab visibility at
 * once, while the tab itself is selected only when scrolling settles on a page that differs from
 * the activity's current position.
 */
package com.cmcm.onews.ui;

import android.support.v4.view.ViewPager;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    private int currentPage;
    final NewsDirectSendingActivity activity;

    ViewPagerPageListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        activity.updateTabVisibility(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && currentPage != activity.currentPosition) {
            activity.selectTab(currentPage);
        }
    }
}
