/*
 * Click listener that jumps the local list to position 0, starts an UP refresh on the pull view
 * and hides the back control at once.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.widget.ScrollDirection;

class LocalScrollToTopListener implements View.OnClickListener {
    final NewsLocalListFragment fragment;

    LocalScrollToTopListener(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.mListRecyclerView.scrollToPosition(0);
        // This UP refresh reaches LocalLoadMoreListener, which starts pullLoadDown only when no
        // expired cache is pending and a city is set.
        this.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
        this.fragment.hideBack(0);
    }
}
