/*
 * Empty implementations of every HttpCallback method, so a subclass overrides only the events it
 * cares about; any event it does not override is simply dropped.
 */
package com.cmcm.onews.util.push.http;

import java.io.InputStream;
import java.util.HashMap;

public abstract class HttpCallbackAdapter implements HttpCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onTextResponse(int statusCode, HashMap<String, String> headers, int contentLength, String content) {

    }

    @Override
    public void onFailure(HttpException ex) {

    }

    @Override
    public void onBinaryResponse(int statusCode, HashMap<String, String> headers, int contentLength, byte[] content) {
    }

    /**
     * A stream left unread here is still closed by the request manager after this returns.
     */
    @Override
    public void onStreamResponse(int statusCode, HashMap<String, String> headers, int contentLength, InputStream in) {

    }

    @Override
    public void onFinish() {

    }

}
