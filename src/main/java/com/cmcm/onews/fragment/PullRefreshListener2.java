package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnewsActionListener;

/**
 * When the action is done, ends the refresh of the pull-to-refresh view.
 */
class PullRefreshListener2 implements OnewsActionListener {
    final NewsOpenCmsFragment fragment;

    PullRefreshListener2(NewsOpenCmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.mCmPullToFreshView.completeRefresh();
    }
}
