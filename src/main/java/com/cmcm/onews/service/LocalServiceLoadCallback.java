/*
 * Callback for one page load of a LocalService. When the request starts, it flags both the service
 * and the offline manager as loading. When news arrives, it clears both flags and reports the page
 * index, the request id and a result code back to the service.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.NewsResult;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.event.AdTracker;

class LocalServiceLoadCallback extends DataRequestCallback {

    final LocalService service;
    final int pageIndex;
    final int requestId;

    LocalServiceLoadCallback(LocalService service, int pageIndex, int requestId) {
        this.service = service;
        this.pageIndex = pageIndex;
        this.requestId = requestId;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Both flags are cleared again only in onNewsResult, because onDataResult leaves them set.
        service.loading = true;
        AppContext.getOfflineManager().setLoading(true);
    }

    @Override
    protected void onDataResult(DataResult result) {
        super.onDataResult(result);

    }

    @Override
    protected void onNewsResult(NewsResult data) {
        super.onNewsResult(data);
        service.loading = false;
        AppContext.getOfflineManager().setLoading(false);

        // The last update time only moves forward for a non-empty page, so a list of size 0 leaves
        // the stored time as it was.
        if (data.getNewsList().size() > 0) {
            ConfigManager.getInstance(AppContext.getContext()).setLastUpdateTime(System.currentTimeMillis());
        }
        AdTracker.notifyLoadResult(pageIndex, data.getNewsList().size());
        /**
         * 有数据返回时 result == 1，否则为 2
         */
        service.loadMoreResponse(pageIndex, requestId, data.getNewsList().size() > 0 ? 1 : 2);
    }
}
