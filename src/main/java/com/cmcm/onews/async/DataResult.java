package com.cmcm.onews.async;

import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ResponseHeader;

/**
 * The result of a server request, or the reason none was sent.
 */
public class DataResult extends LoadResult {
    public static final int OK = 0;
    public static final int NO_NETWORK = 1;
    public static final int TTL_NOT_EXPIRED = 2;

    private int state = OK;
    private ONewsResponse response;
    private ResponseHeader header;
    private String requestUrl;

    public DataResult noNetwork() {
        state = NO_NETWORK;
        return this;
    }

    /** No request was sent because the stored list is still fresh. */
    public DataResult ttlNotExpired() {
        state = TTL_NOT_EXPIRED;
        return this;
    }

    public int getState() {
        return state;
    }

    /** The response's items become this result's items. */
    public void setResponse(ONewsResponse response) {
        this.response = response;
        success = response.getHeader().isSuccess();
        setNewsList(response.getItems());
    }

    public ONewsResponse getResponse() {
        return response;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public ResponseHeader getHeader() {
        return header;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** No network, or a failed or unparsable response. */
    public boolean isError() {
        return state == NO_NETWORK || (response != null && !response.getHeader().isSuccess());
    }

    /** The server answered with no items: there is no further page. */
    public boolean isNoMore() {
        return !isError() && (getNewsList() == null || getNewsList().isEmpty());
    }
}
