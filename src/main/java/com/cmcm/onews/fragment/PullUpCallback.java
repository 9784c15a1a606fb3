/*
 * Load task for pulling more items into the open CMS fragment. isPullUp is set before the request
 * runs and cleared when the request completes, just before the result is handed to putLoadUp.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

class PullUpCallback extends NewsLoadTask{
    final NewsOpenCmsFragment fragment;

    PullUpCallback(NewsOpenCmsFragment fragment) {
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
