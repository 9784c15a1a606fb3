package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

/**
 * Load task that sets the fragment's isPullUp before it starts and clears it when the request is
 * done. The result is then passed to putLoadUp.
 */
class PullLoadUpCallback extends NewsLoadTask{
    final NewsListFragment fragment;

    PullLoadUpCallback(NewsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.isPullUp = true;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult result) {
        super.onRequestDone(request, result);
        // The flag is already false by the time putLoadUp runs.
        fragment.isPullUp = false;
        fragment.putLoadUp(result);
    }
}
