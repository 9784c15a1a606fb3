/*
 * Base checked error type handed to HttpCallback.onFailure.
 */
package com.cmcm.onews.util.push.http;

public class HttpException extends Exception {
    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
