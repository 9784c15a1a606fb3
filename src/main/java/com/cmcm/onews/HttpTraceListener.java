/*
 * Request callback that times one HTTP request and reports how it ended. onStart starts the
 * tracer. onFailure and onSuccess each read the elapsed time and a description of the current
 * connection, then send two reports: a timing report keyed by the secure base URL and a result
 * report with the full URL and a status code.
 */
package com.cmcm.onews;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.network.ConnectionState;
import com.cmcm.onews.report.ErrorReport;
import com.cmcm.onews.report.EventReport;
import com.cmcm.onews.report.RequestResultReport;
import com.cmcm.onews.request.RequestCallback;
import com.cmcm.onews.request.RequestParams;
import com.cmcm.onews.report.Tracer;

class HttpTraceListener implements RequestCallback {
    final StatsReporter outer;
    /**
     * One tracer per listener; the elapsed time read in the result callbacks counts from the last
     * onStart.
     */
    Tracer tracer;

    HttpTraceListener(StatsReporter outer) {
        this.outer = outer;
        this.tracer = new Tracer("HttpTracer");
    }

    @Override // com.cmcm.onews.request.RequestCallback
    public void onStart(RequestParams params) {
        this.tracer.start();
    }

    @Override // com.cmcm.onews.request.RequestCallback
    public void onFailure(RequestParams params, Exception e, int errorCode) {
        String netState = ConnectionState.describe(NewsSdk.INSTAMCE.getContext());
        // The elapsed time, cast to int, goes in as the code, and a null exception gives an empty
        // message.
        new ErrorReport().setUrl(params.getSecureBaseUrl()).setCode((int) this.tracer.getTimer().elapsed()).setMessage(e != null ? e.getMessage() : "").setExtra(netState).send();
        new RequestResultReport().setNetwork(netState).setCode(errorCode).setUrl(params.buildUrl()).send();
    }

    @Override // com.cmcm.onews.request.RequestCallback
    public void onSuccess(RequestParams params, String response) {
        String netState = ConnectionState.describe(NewsSdk.INSTAMCE.getContext());
        new EventReport().setName(params.getSecureBaseUrl()).setCode((int) this.tracer.getTimer().elapsed()).setMessage(netState).send();
        // Success is reported with code 200 whatever the response body holds.
        new RequestResultReport().setNetwork(netState).setCode(200).setUrl(params.buildUrl()).send();
    }
}
