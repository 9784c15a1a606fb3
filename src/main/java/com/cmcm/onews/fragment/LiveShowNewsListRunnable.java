/*
 * Shows a loaded list on the live-blog fragment according to the result type, after first storing
 * the result's upack. A CachedNewsResult replaces the items and shows the list, and if the list
 * has entries it starts an UP refresh on the pull view. A DataResult goes to
 * delayShowTTL_ExpiredFirst with a delay of 1000.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.CachedNewsResult;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.ui.widget.ScrollDirection;

import java.util.List;

class LiveShowNewsListRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final List newsList;
    final LoadResult result;

    LiveShowNewsListRunnable(NewsLiveBlogFragment fragment, LoadResult loadResult, List list) {
        this.fragment = fragment;
        this.result = loadResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        // The upack is stored before the type test, so it is updated for every result type.
        this.fragment.setUpack(this.fragment.getUpack(this.result));
        if (this.result instanceof CachedNewsResult) {
            this.fragment.mAdapter.replaceItems(this.newsList);
            this.fragment.showNewsList();
            // A null or empty cached list is still shown, but no refresh is started.
            if (this.newsList != null && !this.newsList.isEmpty() && this.newsList.size() > 0) {
                this.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
            }
        } else if (this.result instanceof DataResult) {
            this.fragment.delayShowTTL_ExpiredFirst(this.result, this.newsList, 1000);
        }
    }
}
