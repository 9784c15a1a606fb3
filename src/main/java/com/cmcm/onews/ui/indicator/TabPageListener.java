/*
 * Keeps the strip in step with a ViewPager. A page selection first moves the strip's selected tab;
 * then every page event, scrolls and scroll-state changes included, goes unchanged to the strip's
 * delegate listener when one is set.
 */
package com.cmcm.onews.ui.indicator;

import android.support.v4.view.ViewPager;

/**
 * Moves the strip's selection with the pager and hands page events on to the delegate.
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;

    TabPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (strip.getDelegateListener() != null) {
            strip.getDelegateListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // selectTab runs even when there is no delegate, and the delegate is told only after it.
        strip.selectTab(position);
        if (strip.getDelegateListener() != null) {
            strip.getDelegateListener().onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (strip.getDelegateListener() != null) {
            strip.getDelegateListener().onPageScrollStateChanged(state);
        }
    }
}
