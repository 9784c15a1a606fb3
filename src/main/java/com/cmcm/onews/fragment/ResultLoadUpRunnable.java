/*
 * Applies a load-more result to the result list fragment. An error or end-of-list reply stops the
 * load-more row and shows a toast; otherwise the new items are appended. No paging offset is read
 * from the header.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.common.Logger;

class ResultLoadUpRunnable implements Runnable {
    final NewsResultListFragment fragment;
    final DataResult dataResult;
    final LoadResult result;
    final List items;

    ResultLoadUpRunnable(NewsResultListFragment fragment, LoadResult result, DataResult dataResult, List items) {
        this.fragment = fragment;
        this.result = result;
        this.dataResult = dataResult;
        this.items = items;
    }

    @Override
    public void run() {
        // The result is logged before any check.
        Logger.w("ONewsLoadResult_LOAD_REMOTE LoadUp --> " + result);
        // toastLoadMore gets -1 for an error and 0 for no more items.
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
            // Only the success branch appends, and it leaves the loading row as it is.
            fragment.mAdapter.appendItems(items);
        }
    }
}
