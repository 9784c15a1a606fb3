/*
 * Wraps any exception or out-of-memory error thrown while executing a request, keeping only its
 * text.
 */
package com.cmcm.onews.util.push.http;

public class HttpRequestException extends HttpException {
    public HttpRequestException(String detailMessage) {
        super(detailMessage);
    }
}
