package com.cmcm.onews.async;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * A page of a channel for offline reading: the server sends the items with their details.
 */
public class LocalStorageRequest extends NewsRequest {
    RequestParams request;

    public LocalStorageRequest(ONewsScenario s) {
        super(s);
        request = RequestParams.forFresh();
        request.setAct("1");
        request.setScenario(s.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        request.setCount(RequestParams.pageSize);
        request.setPreload(1);
    }

    public RequestParams getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "[OFFLINE]" + scenario + "\n    * URL: " + request.getBaseUrl();
    }
}
