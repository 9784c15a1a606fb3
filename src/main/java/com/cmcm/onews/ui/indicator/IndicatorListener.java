package com.cmcm.onews.ui.indicator;

/**
 * Told when a tab of the strip is tapped or long-pressed.
 */
public interface IndicatorListener {
    void onTabClick(int position);

    void onTabLongClick(int position);
}
