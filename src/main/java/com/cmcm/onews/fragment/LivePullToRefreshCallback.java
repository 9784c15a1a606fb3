/*
 * Action listener whose onDone calls completeRefresh on the live-blog fragment's pull-to-refresh
 * view.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnewsActionListener;

class LivePullToRefreshCallback implements OnewsActionListener {
    final NewsLiveBlogFragment fragment;

    LivePullToRefreshCallback(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        this.fragment.mCmPullToFreshView.completeRefresh();
    }
}
