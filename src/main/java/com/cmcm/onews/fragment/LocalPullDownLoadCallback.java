/*
 * Load task for a local news pull-down load. It sets isPullDown in onPreExecute, and when the
 * request is done it clears the flag and then passes the result to putLoadDown.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;

class LocalPullDownLoadCallback extends NewsLoadTask {
    final NewsLocalListFragment fragment;

    LocalPullDownLoadCallback(NewsLocalListFragment newsLocalListFragment) {
        this.fragment = newsLocalListFragment;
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
