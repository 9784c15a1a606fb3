/*
 * Receives the lifecycle of one queued request: onStart before the attempts, one response method
 * chosen by ResponseType, onFinish after the attempts, and onFailure for errors.
 */
package com.cmcm.onews.util.push.http;

import java.io.InputStream;
import java.util.HashMap;

public interface HttpCallback {
    void onStart();

    void onTextResponse(int statusCode, HashMap<String, String> headers, int contentLength, String content);

    void onBinaryResponse(int statusCode, HashMap<String, String> headers, int contentLength, byte[] content);

    /**
     * The manager closes this stream once the call returns, so it must be consumed inside the
     * call.
     */
    void onStreamResponse(int statusCode, HashMap<String, String> headers, int contentLength, InputStream in);

    void onFailure(HttpException ex);

    void onFinish();
}
