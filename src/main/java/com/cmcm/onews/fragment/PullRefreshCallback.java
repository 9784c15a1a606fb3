package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsResult;

/**
 * Load task for a first-page refresh. It sets isPullDown before starting and passes each finished
 * request's result to putLoadFirst.
 */
class PullRefreshCallback extends NewsLoadTask{

    final NewsListFragment fragment;

    PullRefreshCallback(NewsListFragment fragment) {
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
        fragment.putLoadFirst(result);
    }

    @Override
    protected void logSummary(NewsResult result) {
        super.logSummary(result);
        // isPullDown is cleared here in logSummary, not in onRequestDone, so it stays set until
        // the summary is logged. needFreshNews runs after the flag is cleared.
        fragment.isPullDown = false;
        fragment.needFreshNews();
    }
}
