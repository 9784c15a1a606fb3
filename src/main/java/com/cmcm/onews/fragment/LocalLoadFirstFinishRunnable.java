/*
 * Applies the first load's result to the local news list. Items are replaced only when
 * result.success is true. If the list came from an expired cache (isTTL_Expired), the flag is
 * cleared and a refresh tip is set. The debug result code and loadFirstFinish run on every path.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;

import java.util.List;

class LocalLoadFirstFinishRunnable implements Runnable {
    final NewsLocalListFragment fragment;
    final List newsList;
    final LoadResult result;

    LocalLoadFirstFinishRunnable(NewsLocalListFragment fragment, LoadResult loadResult, List list) {
        this.fragment = fragment;
        this.result = loadResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        // The current items stay as they are when the load failed.
        if (this.result.success) {
            this.fragment.mAdapter.replaceItems(this.newsList);
        }
        if (this.fragment.isTTL_Expired) {
            // Clearing the flag lets LocalLoadMoreListener start pullLoadDown on later UP
            // refreshes.
            this.fragment.isTTL_Expired = false;
            // A null or empty list gets an empty tip. Otherwise the tip text comes from
            // getLoadRefreshString(-100).
            if (this.newsList == null || this.newsList.isEmpty()) {
                this.fragment.mCmPullToFreshView.showRefreshTip("");
            } else {
                this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(-100));
            }
        }
        this.fragment.showDebugResultCode(this.result);
        this.fragment.loadFirstFinish();
    }
}
