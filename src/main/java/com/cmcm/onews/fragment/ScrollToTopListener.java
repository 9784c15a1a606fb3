package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.card.ExpireListener;
import com.cmcm.onews.ui.widget.ScrollDirection;

/**
 * When a card reports expiry, this calls reportSeptalline with 0, jumps the list to the top and
 * starts an upward pull refresh.
 */
class ScrollToTopListener implements ExpireListener {

    final NewsListFragment fragment;

    ScrollToTopListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpire() {
        fragment.reportSeptalline(0);
        fragment.mListRecyclerView.scrollToPosition(0);
        fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
    }
}
