/*
 * Applies the first load's result to the live-blog list. It puts the new items in place, sets an
 * empty refresh tip and shows the debug result code. It then calls loadFirstFinish.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;

import java.util.List;

class LiveLoadFirstFinishRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final List newsList;
    final LoadResult result;

    LiveLoadFirstFinishRunnable(NewsLiveBlogFragment fragment, List list, LoadResult loadResult) {
        this.fragment = fragment;
        this.newsList = list;
        this.result = loadResult;
    }

    @Override
    public void run() {
        // Items are replaced every time, whereas the local variant checks result.success first.
        this.fragment.mAdapter.replaceItems(this.newsList);
        this.fragment.mCmPullToFreshView.showRefreshTip("");
        this.fragment.showDebugResultCode(this.result);
        // This call comes after replaceItems, so loadFirstFinish sees the adapter already holding
        // the new list.
        this.fragment.loadFirstFinish();
    }
}
