/*
 * Applies a load-more result to the local news footer and adapter, taking exactly one of three
 * paths. Error and no-more-data update the footer and toast a code. Success appends the new items.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.DataResult;

import java.util.List;

class LocalLoadMoreResultRunnable implements Runnable {
    final NewsLocalListFragment fragment;
    final List newsList;
    final DataResult result;

    LocalLoadMoreResultRunnable(NewsLocalListFragment newsLocalListFragment, DataResult dataResult, List list) {
        this.fragment = newsLocalListFragment;
        this.result = dataResult;
        this.newsList = list;
    }

    @Override
    public void run() {
        // Error: stop the footer loading, keep its expanded state and toast code -1.
        if (this.result.isError()) {
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(-1);
        } else if (this.result.isNoMore()) {
            this.fragment.mLoadMoreItem.setExpanded(false);
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(0);
        } else {
            // On success the new items are added to the end of the adapter.
            this.fragment.mAdapter.appendItems(this.newsList);
        }
    }
}
