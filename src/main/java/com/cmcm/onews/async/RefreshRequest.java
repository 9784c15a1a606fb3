package com.cmcm.onews.async;

import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.RequestParams;

/**
 * A channel list load: a refresh (act "3") or the next page (act "2"), optionally served from
 * the local cache first.
 */
public class RefreshRequest extends NewsRequest {
    RequestParams request;
    /** Cache paging: items after this seq, at most cacheLimit of them (-1: all). */
    int cacheStart = Integer.MIN_VALUE;
    int cacheLimit = -1;
    private boolean cacheFirst;
    private boolean refresh;
    private boolean fromPreload;
    private boolean ttlIgnored;

    public RefreshRequest(ONewsScenario s) {
        super(s);
    }

    /** Serve cacheLimit items after seq cacheStart from the cache when it holds them. */
    public RefreshRequest setRange(boolean cacheFirst, int cacheStart, int cacheLimit) {
        this.cacheFirst = cacheFirst;
        this.cacheStart = cacheStart;
        this.cacheLimit = cacheLimit;
        return this;
    }

    /** A refresh of the list. */
    public NewsRequest[] build() {
        refresh = true;
        request = newRequest("3");
        return new NewsRequest[]{this};
    }

    /** The next page of the list. */
    public NewsRequest[] buildLoadMore() {
        refresh = false;
        request = newRequest("2");
        return new NewsRequest[]{this};
    }

    private RequestParams newRequest(String act) {
        RequestParams p = RequestParams.forFresh();
        p.setAct(act);
        p.setScenario(scenario.getHexCode());
        p.setCtype(NewsSdk.INSTAMCE.getCType());
        p.setCount(pageSize > 0 ? pageSize : RequestParams.pageSize);
        p.setMode(getMode());
        if (!TextUtils.isEmpty(extraParams)) {
            p.setKeywords(extraParams);
        }
        return p;
    }

    public RequestParams getRequest() {
        return request;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isCacheFirst() {
        return cacheFirst;
    }

    public void setFromPreload(boolean fromPreload) {
        this.fromPreload = fromPreload;
    }

    /** Whether a refresh may go to the server while the stored list is still fresh. */
    public boolean canIgnoreTtl() {
        return false;
    }

    public void ignoreTtl() {
        ttlIgnored = true;
    }

    /** The paging cursor of the stored header, sent back to the server. */
    public void setOffset(String offset) {
        request.setOffset(offset);
    }

    /** Also asks the server for the detail fields of the items. */
    @Override
    public void markPreloaded() {
        super.markPreloaded();
        request.setPreload(1);
    }

    @Override
    public String toString() {
        return "[REFRESH]" + scenario + (refresh ? " refresh" : " more") + (cacheFirst ? " cache " + cacheStart + "+" + cacheLimit : "")
                + "\n    * URL: " + (request != null ? request.getBaseUrl() : "") + (ttlIgnored ? " (ttl ignored)" : "");
    }
}
