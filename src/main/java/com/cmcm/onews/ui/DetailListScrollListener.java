/*
 * Relays a list's scroll events to the owning DetailListView's callback and tracks its vertical
 * offset; the scroll state is stored on the view before forwarding, and each scroll reports the
 * new offset along with the one stored last time.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

/**
 * Forwards scroll events of the list to its callback, along with the scroll offset.
 */
class DetailListScrollListener implements AbsListView.OnScrollListener {
    final DetailListView listView;

    DetailListScrollListener(DetailListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before the null check, so the view keeps the latest state even when no callback
        // is set.
        listView.scrollState = scrollState;
        if (listView.scrollCallback != null) {
            listView.scrollCallback.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.scrollCallback != null) {
            listView.scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            int scrollY = listView.getScrollOffset();
            listView.scrollCallback.onScrollY(scrollY, listView.lastScrollY, view);
            // Stored after the call so the next onScrollY sees this offset as the old one; offsets
            // 0 then 40 arrive as (40, 0).
            listView.lastScrollY = scrollY;
        }
    }
}
