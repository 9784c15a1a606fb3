/*
 * Action listener that, when done, tells the album fragment's pull-to-refresh view to complete its
 * refresh.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnewsActionListener;

class PullToRefreshCallback implements OnewsActionListener {

    final NewsAlbumFragment fragment;

    PullToRefreshCallback(NewsAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.mCmPullToFreshView.completeRefresh();
    }
}
