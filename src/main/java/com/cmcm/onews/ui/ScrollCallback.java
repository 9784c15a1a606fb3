package com.cmcm.onews.ui;

import android.widget.AbsListView;

/**
 * Gets list scroll events plus a computed offset; oldScrollY is the value reported on the previous
 * call.
 */
public interface ScrollCallback {
    int getInVisibleHeaderAndFooter();

    int getInVisibleHeaderAndFooterFromIndex(int footViewIndex);

    /**
     * scroll
     * @param scrollY current scroll offset
     * @param oldScrollY previous scroll offset
     * @param fragmentView the scrolled list
     */
    void onScrollY(int scrollY, int oldScrollY, AbsListView fragmentView);

    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount);

    void onSizeChanged();
}
