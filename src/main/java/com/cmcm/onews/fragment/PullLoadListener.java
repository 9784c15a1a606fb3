package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnRefreshListener;
import com.cmcm.onews.ui.widget.ScrollDirection;

/**
 * Starts pullLoadDown on an upward refresh. Other directions, and any refresh while isTTL_Expired
 * is set, do nothing here.
 */
class PullLoadListener implements OnRefreshListener {

    final NewsListFragment fragment;

    PullLoadListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(ScrollDirection dir) {
        if(dir == ScrollDirection.UP && !fragment.isTTL_Expired) {
            fragment.pullLoadDown();
        }
    }
}
