/*
 * Refresh listener for the local pull view that starts pullLoadDown only for an UP refresh, and
 * only while isTTL_Expired is false and mCity is set.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnRefreshListener;
import com.cmcm.onews.ui.widget.ScrollDirection;

class LocalLoadMoreListener implements OnRefreshListener {
    final NewsLocalListFragment fragment;

    LocalLoadMoreListener(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(ScrollDirection scrollDirection) {
        // An UP refresh while an expired cache is pending, or before a city is known, does
        // nothing.
        if (scrollDirection == ScrollDirection.UP && !this.fragment.isTTL_Expired && this.fragment.mCity != null) {
            this.fragment.pullLoadDown();
        }
    }
}
