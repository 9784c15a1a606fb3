/*
 * Routes a load result to the result list fragment by its type. Cached results replace the adapter
 * items and show the list at once. Remote data results report the keyword search with the item
 * count, then hand off to delayShowTTL_ExpiredFirst. Results of any other type are ignored.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.CachedNewsResult;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.LoadResult;
import com.cmcm.onews.common.Logger;

import java.util.List;

class ListLoadResultTask implements Runnable {

    final NewsResultListFragment fragment;
    final LoadResult result;
    final List list;

    ListLoadResultTask(NewsResultListFragment fragment, LoadResult result, List list) {
        this.fragment = fragment;
        this.result = result;
        this.list = list;
    }

    @Override
    public void run() {
        if (result instanceof CachedNewsResult) {
            Logger.logResult("ONewsLoadResult_LOAD_CACHED");
            fragment.mAdapter.replaceItems(list);
            fragment.showNewsList();
        } else if (result instanceof DataResult) {
            fragment.reportAlgorithmSearch( fragment.mKeywords, String.valueOf(list.size()));
            // The delay is 1000 ms while isTTL_Expired is set, and 0 otherwise.
            fragment.delayShowTTL_ExpiredFirst(result, list, fragment.isTTL_Expired ? 1000L : 0L);
            Logger.logResult("ONewsLoadResult_LOAD_REMOTE --> " + result);
        }
    }
}
