/*
 * Load task for a live-blog pull-up load. It sets isPullUp in onPreExecute, and when the request
 * is done it clears the flag and then passes the result to putLoadUp.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

class LivePullUpLoadCallback extends NewsLoadTask {
    final NewsLiveBlogFragment fragment;

    LivePullUpLoadCallback(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.isPullUp = true;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult result) {
        super.onRequestDone(request, result);
        // The flag is cleared before putLoadUp runs, so it already reads false inside that method.
        this.fragment.isPullUp = false;
        this.fragment.putLoadUp(result);
    }
}
