/*
 * Applies a load-more result to the live-blog footer and adapter, taking exactly one of three
 * paths. On error the footer stops loading and code -1 is toasted. With no more data the footer
 * collapses and code 0 is toasted. On success the upack is saved and the items are appended.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.DataResult;

import java.util.List;

class LiveLoadMoreResultRunnable implements Runnable {
    final NewsLiveBlogFragment fragment;
    final List newsList;
    final DataResult result;

    LiveLoadMoreResultRunnable(NewsLiveBlogFragment newsLiveBlogFragment, DataResult dataResult, List list) {
        this.fragment = newsLiveBlogFragment;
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
            return;
        }
        // With no more data, the footer is collapsed and its loading is stopped, and
        // notifyDataSetChanged redraws it. Then toastLoadMore(0) runs.
        if (this.result.isNoMore()) {
            this.fragment.mLoadMoreItem.setExpanded(false);
            this.fragment.mLoadMoreItem.setLoading(false);
            this.fragment.mAdapter.notifyDataSetChanged();
            this.fragment.toastLoadMore(0);
        } else {
            // The upack from this result is stored on the fragment before the new items are
            // appended to the end of the adapter.
            this.fragment.setUpack(this.fragment.getUpack(this.result));
            this.fragment.mAdapter.appendItems(this.newsList);
        }
    }
}
