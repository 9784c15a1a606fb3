/*
 * Load task for pulling more items into the result list fragment. isPullUp is set before the
 * request runs and cleared on completion, just before putLoadUp receives the result.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

class ResultPullUpCallback extends NewsLoadTask{
    final NewsResultListFragment fragment;

    ResultPullUpCallback(NewsResultListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.isPullUp = true;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult loadResult) {
        super.onRequestDone(request, loadResult);

        fragment.isPullUp = false;
        fragment.putLoadUp(loadResult);
    }

}
