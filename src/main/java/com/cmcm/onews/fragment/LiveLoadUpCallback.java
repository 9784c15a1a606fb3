package com.cmcm.onews.fragment;

import android.content.Context;

import com.cmcm.onews.ui.NewsListAdapter;

/**
 * Adapter subclass whose only override sends the adapter's load-more requests to pullLoadUp.
 */
class LiveLoadUpCallback extends NewsListAdapter {
    final NewsLiveBlogFragment fragment;

    LiveLoadUpCallback(NewsLiveBlogFragment fragment, Context context, boolean useRecyclerViewHeader, boolean isLive) {
        super(context, useRecyclerViewHeader, isLive);
        this.fragment = fragment;
    }

    @Override
    protected void onLoadMore() {
        this.fragment.pullLoadUp();
    }
}
