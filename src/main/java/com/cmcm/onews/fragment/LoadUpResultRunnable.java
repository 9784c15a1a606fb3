package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;

class LoadUpResultRunnable implements Runnable {
    final NewsOpenCmsFragment fragment;
    final LoadResult response;
    final DataResult request;
    final List items;

    LoadUpResultRunnable(NewsOpenCmsFragment fragment, LoadResult response, DataResult request, List items) {
        this.fragment = fragment;
        this.response = response;
        this.request = request;
        this.items = items;
    }

    @Override
    public void run() {
        if (null != response && null != request.getResponse()
                && null != request.getResponse().getHeader()) {
            // The offset is updated whenever the response carries a header, even when the request
            // failed.
            fragment.offset = request.getResponse().getHeader().getOffset();
        }
        // Failure and no-more both stop the loading row and pass -1 or 0 to toastLoadMore. Only
        // the success branch adds items.
        if (request.isError()) {
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(-1);
        } else if (request.isNoMore()) {
            // setExpanded(false) marks the end of the list.
            fragment.mLoadMoreItem.setExpanded(false);
            fragment.mLoadMoreItem.setLoading(false);
            fragment.mAdapter.notifyDataSetChanged();
            fragment.toastLoadMore(0);
        } else {
            fragment.mAdapter.appendItems(items);
        }
    }
}
