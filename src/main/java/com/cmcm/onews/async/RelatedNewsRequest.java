package com.cmcm.onews.async;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * The news related to one article, fetched from the server only.
 */
public class RelatedNewsRequest extends NewsRequest {
    RequestParams request;

    public RelatedNewsRequest(ONewsScenario s) {
        super(s);
    }

    /** A request for the news related to the article contentId, shown in channel code. */
    public NewsRequest[] buildRequest(String contentId, byte code) {
        request = RequestParams.forRecommendList();
        request.setScenario(scenario.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        request.setContentId(contentId);
        request.setCount(RequestParams.pageSize);
        return new NewsRequest[]{this};
    }

    public RequestParams getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "[RELATED]" + scenario + "\n    * URL: " + (request != null ? request.getBaseUrl() : "");
    }
}
