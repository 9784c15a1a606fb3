/*
 * Refresh listener for the live-blog pull view that starts pullLoadDown only for
 * ScrollDirection.UP and ignores every other direction.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.widget.OnRefreshListener;
import com.cmcm.onews.ui.widget.ScrollDirection;

class LiveLoadMoreListener implements OnRefreshListener {
    final NewsLiveBlogFragment fragment;

    LiveLoadMoreListener(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(ScrollDirection scrollDirection) {
        // No other state is checked here, so an UP refresh always starts pullLoadDown.
        if (scrollDirection == ScrollDirection.UP) {
            this.fragment.pullLoadDown();
        }
    }
}
