/*
 * Load task bound to an album fragment. It raises the fragment's isPullDown flag before the load
 * runs and hands each request's result to putLoadRefresh. Once the summary is logged, it lowers
 * the flag and passes the result state to loadFinish.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsResult;

class AlbumLoadCallback extends NewsLoadTask {

    final NewsAlbumFragment fragment;

    AlbumLoadCallback(NewsAlbumFragment fragment) {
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
        fragment.putLoadRefresh(result);
    }

    @Override
    protected void logSummary(NewsResult newsResult) {
        super.logSummary(newsResult);
        fragment.isPullDown = false;
        fragment.loadFinish(newsResult.getState());
    }
}
