/*
 * Load task for the local news first pull-down load. onPreExecute raises the fragment's isPullDown
 * flag, and onRequestDone passes the result to putLoadFirst. Only logSummary lowers the flag
 * again.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.NewsRequest;
import com.cmcm.onews.async.NewsResult;

class LocalPullDownFirstCallback extends NewsLoadTask {
    final NewsLocalListFragment fragment;

    LocalPullDownFirstCallback(NewsLocalListFragment newsLocalListFragment) {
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
        // onRequestDone leaves isPullDown set, so the flag is still true after putLoadFirst
        // returns.
        this.fragment.putLoadFirst(result);
    }

    @Override
    protected void logSummary(NewsResult result) {
        super.logSummary(result);
        // This override is the only place in this task where isPullDown is cleared.
        this.fragment.isPullDown = false;
    }
}
