/*
 * Refresh load task for the open CMS fragment. isPullDown is set before the request, and the
 * result goes to putLoadRefresh when the request is done.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsResult;

class RefreshCallback extends NewsLoadTask {
    final NewsOpenCmsFragment fragment;

    RefreshCallback(NewsOpenCmsFragment fragment) {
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
    protected void logSummary(NewsResult result) {
        super.logSummary(result);
        fragment.isPullDown = false;
        fragment.loadFinish(result.getState());
    }
}
