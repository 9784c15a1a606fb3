package com.cmcm.login.http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * An open HTTP response.
 * <p>
 * Remember to release all resources after use, calling the release() method.
 * Failing to do so might cause applications to run out of sockets.
 * 
 */
public class HttpResponse {

    private HttpURLConnection connection;
    private String requestUrl;
    private long startTime;
    private InputStream body;

    /**
     * startTime is taken before the request was configured and sent.
     */
    HttpResponse(HttpURLConnection connection, String requestUrl, long startTime) {
        this.connection = connection;
        this.requestUrl = requestUrl;
        this.startTime = startTime;
    }

    /**
     * Gets the body content type, if any.
     * 
     * @return the Content-Type HTTP response header.
     */
    public String getContentType() {
        return connection.getContentType();
    }

    /**
     * Returns the body of the response.
     * 
     * @return an input stream to open the body.
     * @throws IOException if an I/O error occurs.
     */
    public InputStream getBody() throws IOException {
        // The stream is wrapped only once, so repeated calls return the same buffered stream,
        // positioned where the last reader stopped.
        if (body == null) {
            InputStream connBody = connection.getInputStream();
            body = new BufferedInputStream(connBody);
        }
        return body;
    }

    /**
     * Releases all the allocated resources.
     */
    public void release() {
        long deltaTime = System.currentTimeMillis() - startTime;
        // Fields are nulled after closing, so a second release() does nothing.
        if (body != null) {
            try {
                body.close();
            } catch (IOException ignored) {
            }
            body = null;
        }
        if (connection != null) {
            connection.disconnect();
            // After release, getContentType() throws, and so does getBody() if it was never
            // called.
            connection = null;
        }
    }
}
