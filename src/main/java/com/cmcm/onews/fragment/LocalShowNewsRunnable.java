/*
 * Shows loaded local news according to the result type. A CachedNewsResult replaces the items,
 * sets up the divider and shows the list. If that cache is expired and non-empty, it also sets
 * isTTL_Expired and starts an UP refresh. A DataResult goes to delayShowTTL_ExpiredFirst, with a
 * delay of 1000 after an expired cache and 0 otherwise.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.CachedNewsResult;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.ui.widget.ScrollDirection;

import java.util.List;

class LocalShowNewsRunnable implements Runnable {
    final NewsLocalListFragment fragment;
    final List newsList;
    final LoadResult result;

    LocalShowNewsRunnable(NewsLocalListFragment fragment, LoadResult loadResult, List list) {
        this.fragment = fragment;
        this.result = loadResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        if (this.result instanceof CachedNewsResult) {
            this.fragment.mAdapter.replaceItems(this.newsList);
            this.fragment.initNewsDivider();
            this.fragment.showNewsList();
            if (((CachedNewsResult) this.result).isExpired() && this.newsList != null && !this.newsList.isEmpty()) {
                // The flag is set before refreshTo, so while it stays true LocalLoadMoreListener
                // does not start pullLoadDown.
                this.fragment.isTTL_Expired = true;
                this.fragment.mCmPullToFreshView.refreshTo(ScrollDirection.UP);
            }
        } else if (this.result instanceof DataResult) {
            // The delay depends on isTTL_Expired: true gives 1000 and false gives 0.
            this.fragment.delayShowTTL_ExpiredFirst(this.result, this.newsList, this.fragment.isTTL_Expired ? 1000 : 0);
        }
    }
}
