/*
 * Holds one request's settings plus the state that the manager and worker threads touch while
 * running it. The manager assigns the id and a priority from nextSerial, and workers read the
 * retry count, the cancel flag checked between steps, and the redirect target.
 */
package com.cmcm.onews.util.push.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    /**
     * Selects which callback receives a successful body; TEXT decodes the bytes into a string.
     */
    private ResponseType responseType = ResponseType.TEXT;
    private HttpMethod method = HttpMethod.GET;
    private String url;
    /**
     * Set after each followed redirect; when non-empty it replaces url for the next connection and
     * is the base for resolving a relative Location header.
     */
    private String redirectUrl;
    /**
     * Lower values are dequeued first; addRequest overwrites this with a serial number, so
     * requests run in submission order.
     */
    private int priority = 0;
    /**
     * When non-empty it is sent as UTF-8 and takes precedence over bodyBytes.
     */
    private String body;
    private byte[] bodyBytes;
    private HttpCallback callback;
    private int id;
    private boolean cancelled = false;
    /**
     * Extra attempts after the first; 0 means a single attempt.
     */
    private int retryCount;
    private Map<String, String> headers = new HashMap<String, String>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    boolean isCancelled() {
        return cancelled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    int getRetryCount() {
        return retryCount;
    }

    String getRedirectUrl() {
        return redirectUrl;
    }

    void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    private static int serialCounter = 0;

    /**
     * Returns the current value then increments, so the first call yields 0; addRequest calls it
     * under the queue lock.
     */
    public static int nextSerial() {
        return serialCounter++;
    }
}
