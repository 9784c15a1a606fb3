package com.cmcm.login.http;

import java.io.IOException;

/**
 * HTTP exception raised when a request does not end with an HTTP 200 OK
 * response.
 * 
 */
public class HttpStatusException extends IOException {

    private int statusCode;
    private String requestUrl;
    @SuppressWarnings("unused")
    private String statusMessage;

    /**
     * The message reads "HTTP error <code>: <message>". Codes 400 and 450 can come from HttpClient
     * itself rather than from a server.
     */
    public HttpStatusException(String requestUrl, int statusCode, String statusMessage) {
        super("HTTP error " + statusCode + ": " + statusMessage);
        this.requestUrl = requestUrl;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
