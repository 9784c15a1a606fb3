/*
 * Parameters for a remote album load that build their RequestParams at construction. The request
 * gets act 1, the scenario's hex code, count 100, mode 1 and the SDK's content type. setCacheKey
 * and setMode write through to the RequestParams, so each field and the outgoing request stay in
 * step.
 */
package com.cmcm.onews.async;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * 加载远程请求参数
 */
public class RemoteLoadRequest extends NewsRequest {
    /** 请求参数设置 */
    RequestParams request;
    private String cacheKey;
    String mode;
    
    public boolean enabled = true;

    public RemoteLoadRequest(ONewsScenario s) {
        super(s);
        request = null;
        cacheKey = "";
        mode = "1";
        request = RequestParams.forAlbum();
        request.setAct("1");
        request.setScenario(s.getHexCode());
        request.setCount(100);
        request.setMode(mode);
        request.setCtype(NewsSdk.INSTAMCE.getCType());
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String s) {
        cacheKey = s;
        // The cache key doubles as the request's content id.
        request.setContentId(cacheKey);
    }

    /**
     * Sets the mode of the request.
     */
    public void setMode(String s) {
    	mode = s;
    	request.setMode(s);
    }

    /**
     * 请求数据的模式
     */
    @Override
    public String getMode() {
        return mode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Debug dump of the scenario, the base URL passed to Logger.formatLines with & as the
        // separator, and the mode; a null request gives an empty URL.
        builder.append("[LOAD_REMOTE]").append(scenario).append("\n");
        builder.append("    * URL         : ").append("\n");
        builder.append(Logger.formatLines(null, request != null ? request.getBaseUrl() : "", "&", 2)).append("\n");
        builder.append("    * MODE        : ").append(mode).append("\n");
        return builder.toString();
    }
    
    public RequestParams getRequest() {
        return request;
    }
    
}
