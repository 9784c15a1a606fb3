/*
 * Callback that marks a LocalService as running from the start of a request until its news result
 * arrives; onDataResult adds nothing beyond the base class.
 */
package com.cmcm.onews.service;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.async.NewsResult;

class LocalServiceRunningCallback extends DataRequestCallback {

    final LocalService service;

    LocalServiceRunningCallback(LocalService service) {
        this.service = service;
    }

    @Override
    protected void onStart() {
        super.onStart();

        service.running = true;
    }

    @Override
    protected void onDataResult(DataResult result) {
        super.onDataResult(result);
    }

    @Override
    protected void onNewsResult(NewsResult data) {
        super.onNewsResult(data);
        service.running = false;
    }
}
