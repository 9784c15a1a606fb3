/*
 * Load task for a live-blog pull-down load. It sets isPullDown in onPreExecute, and when the
 * request is done it clears the flag and then passes the result to putLoadDown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

class LivePullDownLoadCallback extends NewsLoadTask {
    final NewsLiveBlogFragment fragment;

    LivePullDownLoadCallback(NewsLiveBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.isPullDown = true;
    }

    @Override
    protected void onRequestDone(NewsRequest request, LoadResult result) {
        super.onRequestDone(request, result);
        // The flag is cleared before putLoadDown runs, so it already reads false inside that
        // method.
        this.fragment.isPullDown = false;
        this.fragment.putLoadDown(result);
    }
}
