/*
 * Builds a RequestResultReport record of a network string, a code and a URL; a null string is sent
 * as the text null.
 */
package com.cmcm.onews.report;

public class RequestResultReport extends BaseReport<RequestResultReport> {

    public RequestResultReport setNetwork(String value) {
        return set("network", value);
    }

    public RequestResultReport setCode(int value) {
        return set("code", value);
    }

    public RequestResultReport setUrl(String value) {
        return set("url", value);
    }
}
