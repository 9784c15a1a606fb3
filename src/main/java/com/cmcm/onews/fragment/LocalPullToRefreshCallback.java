/*
 * Action listener whose onDone calls completeRefresh on the local news fragment's pull-to-refresh
 * view.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnewsActionListener;

class LocalPullToRefreshCallback implements OnewsActionListener {
    final NewsLocalListFragment fragment;

    LocalPullToRefreshCallback(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        this.fragment.mCmPullToFreshView.completeRefresh();
    }
}
