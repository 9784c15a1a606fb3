/*
 * Applies a refresh result to the live-blog list. An automatic refresh (mIsAutoRefresh) resets the
 * flag and shows no tip, and when it brings items it briefly shows the back control instead. A
 * manual refresh shows a tip from getLoadRefreshString: -1 on error, 0 for an empty list,
 * otherwise the count from getNewsSizeWithoutStick.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.DataResult;

import java.util.List;

class LiveRefreshResultRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final List newsList;
    final DataResult result;

    LiveRefreshResultRunnable(NewsLiveBlogFragment newsLiveBlogFragment, DataResult dataResult, List list) {
        this.fragment = newsLiveBlogFragment;
        this.result = dataResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        if (this.result.isError()) {
            if (this.fragment.mIsAutoRefresh) {
                this.fragment.mIsAutoRefresh = false;
            } else {
                this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(-1));
            }
        } else if (this.newsList.isEmpty()) {
            if (this.fragment.mIsAutoRefresh) {
                this.fragment.mIsAutoRefresh = false;
            } else {
                this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(0));
            }
        } else {
            if (this.fragment.mIsAutoRefresh) {
                this.fragment.mIsAutoRefresh = false;
                // After an automatic refresh with items, the back control is shown with
                // showBack(1000) and hideBackDelay schedules it to hide again.
                this.fragment.showBack(1000);
                this.fragment.hideBackDelay();
            } else {
                this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(this.fragment.getNewsSizeWithoutStick(this.newsList)));
            }
            // The upack and the items change only when the list is non-empty. Error and empty
            // results keep the current items.
            this.fragment.setUpack(this.fragment.getUpack(this.result));
            this.fragment.mAdapter.refreshItems(this.newsList);
        }
        // sendLoadNewMessage runs on every path, including error and empty results.
        this.fragment.sendLoadNewMessage();
    }
}
