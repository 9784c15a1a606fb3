/*
 * Failure for an unsuccessful final status; the manager passes a null message at both call sites.
 */
package com.cmcm.onews.util.push.http;

public class HttpStatusException extends HttpException {
    private int statusCode;

    public HttpStatusException(int statusCode, String detailMessage) {
        super(detailMessage);

        this.statusCode = statusCode;
    }
}
