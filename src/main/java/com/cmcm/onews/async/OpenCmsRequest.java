package com.cmcm.onews.async;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * A page of one publisher's news (news/opencms): act "1" the first page, act "2" the page after
 * the offset the last answer gave. Like an offline page it is fetched and not stored.
 */
public class OpenCmsRequest extends LocalStorageRequest {

    public OpenCmsRequest(ONewsScenario s, String opencmsId, String offset) {
        super(s);
        request = RequestParams.forOpencms();
        request.setAct(offset == null ? "1" : "2");
        request.setScenario(s.getHexCode());
        request.setCtype(NewsSdk.INSTAMCE.getCType());
        request.setCount(RequestParams.pageSize);
        request.setOpencmsId(opencmsId);
        if (offset != null) {
            request.setOffset(offset);
        }
    }

    @Override
    public String toString() {
        return "[OPENCMS]" + scenario + "\n    * URL: " + request.getBaseUrl();
    }
}
