package com.cmcm.onews.report;

import com.cmcm.onews.common.NewsSdk;

/**
 * Where a report request goes: by default the SDK's report URL (news/report on the api host).
 */
public class RequestConfig {
    private static final RequestConfig DEFAULT = new RequestConfig();

    public static RequestConfig getDefault() {
        return DEFAULT;
    }

    public String getUrl() {
        return NewsSdk.INSTAMCE.getReportUrl();
    }
}
