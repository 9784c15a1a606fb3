/*
 * Finishes a first load on the result list. On success, the adapter's items are replaced by the
 * loaded list. In every case, the TTL-expired flag is cleared, the debug result code is shown and
 * loadFirstFinish runs.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.async.LoadResult;

import java.util.List;

class ListLoadFinishTask implements Runnable {

    final NewsResultListFragment fragment;
    final LoadResult result;
    final List list;

    ListLoadFinishTask(NewsResultListFragment fragment, LoadResult result, List list) {
        this.fragment = fragment;
        this.result = result;
        this.list = list;
    }

    @Override
    public void run() {
        if (result.success) {
            fragment.mAdapter.replaceItems(list);
        }

        if (fragment.isTTL_Expired) {
            fragment.isTTL_Expired = false;
        }

        fragment.showDebugResultCode(result);
        fragment.loadFirstFinish();
    }
}
