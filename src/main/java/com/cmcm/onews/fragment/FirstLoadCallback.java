/*
 * Load task for the result list's first load. It sets the fragment's isPullDown before the load
 * runs, passes each request's result to putLoadFirst, and clears isPullDown after the summary is
 * logged.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsResult;

class FirstLoadCallback extends NewsLoadTask {

    final NewsResultListFragment fragment;

    FirstLoadCallback(NewsResultListFragment fragment) {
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
        fragment.putLoadFirst(result);
    }

    @Override
    protected void logSummary(NewsResult newsResult) {
        super.logSummary(newsResult);
        fragment.isPullDown = false;
    }
}
