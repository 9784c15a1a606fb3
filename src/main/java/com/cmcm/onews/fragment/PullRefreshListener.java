package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnewsActionListener;

/**
 * Ends the pull-to-refresh view's refresh state when the action reports that it is done.
 */
class PullRefreshListener implements OnewsActionListener {

    final NewsListFragment fragment;

    PullRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.mCmPullToFreshView.completeRefresh();
    }
}
