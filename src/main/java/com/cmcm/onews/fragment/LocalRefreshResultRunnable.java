/*
 * Shows a refresh result on the local news list through the pull view's tip. The tip uses code -1
 * on error, 0 for an empty list, or the list's size. Only the non-empty case refreshes the
 * adapter.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.DataResult;

import java.util.List;

class LocalRefreshResultRunnable implements Runnable {
    final NewsLocalListFragment fragment;
    final List newsList;
    final DataResult result;

    LocalRefreshResultRunnable(NewsLocalListFragment newsLocalListFragment, DataResult dataResult, List list) {
        this.fragment = newsLocalListFragment;
        this.result = dataResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        if (this.result.isError()) {
            this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(-1));
        } else if (this.newsList.isEmpty()) {
            this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(0));
        } else {
            // The tip uses the full list size, so a result of 8 items shows
            // getLoadRefreshString(8).
            this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(this.newsList.size()));
            this.fragment.mAdapter.refreshItems(this.newsList);
        }
    }
}
