package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

/**
 * Load task that sets the fragment's isPullDown before it starts and clears it when the request is
 * done. The result is then passed to putLoadDown.
 */
class PullLoadDownCallback extends NewsLoadTask{
    final NewsListFragment fragment;

    PullLoadDownCallback(NewsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.isPullDown = true;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult result) {
        super.onRequestDone(request, result);
        // The flag is already false by the time putLoadDown runs.
        fragment.isPullDown = false;
        fragment.putLoadDown(result);
    }
}
