/*
 * Forwards a tap on one tab to the strip with that tab's position, passing false for a plain click
 * and true for a long press.
 */
package com.cmcm.onews.ui.indicator;

import android.view.View;

/**
 * Click and long click on one tab of PagerSlidingTabStrip.
 */
class TabClickListener implements View.OnClickListener, View.OnLongClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.onTabClicked(position, false);
    }

    @Override
    public boolean onLongClick(View v) {
        strip.onTabClicked(position, true);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
