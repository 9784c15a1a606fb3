/*
 * Applies a load-more result to the open CMS fragment. It first updates the paging offset from the
 * reply header. It then marks the load-more row failed, marks the list as ended, or appends the
 * new items.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;

class LoadUpResultRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;
    final LoadResult result;
    final DataResult dataResult;
    final List items;

    LoadUpResultRunnable(NewsOpenCmsFragment fragment, LoadResult result, DataResult dataResult, List items) {
        this.fragment = fragment;
        this.result = result;
        this.dataResult = dataResult;
        this.items = items;
    }

    @Override
    public void run() {
        if (null != result && null != dataResult.getResponse()
                && null != dataResult.getResponse().getHeader()) {
            fragment.offset = dataResult.getResponse().getHeader().getOffset();
        }
        // Both failure branches stop the loading row and redraw. toastLoadMore gets -1 for an
        // error and 0 for no more items.
        if (dataResult.isError()) {
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(-1);
        } else if (dataResult.isNoMore()) {
            // setExpanded(false) marks the end of the list.
            fragment.mLoadMoreItem.setExpanded(false);
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(0);
        } else {
            // Only this branch adds items, and it leaves the load-more row's state unchanged.
            fragment.mAdapter.appendItems(items);
        }
    }
}
