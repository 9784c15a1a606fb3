/*
 * Callback run when a pull-to-refresh starts, told which way the pull went.
 */
package com.cmcm.onews.ui.widget;

public interface OnRefreshListener {
    void onRefresh(ScrollDirection direction);
}
