/*
 * Runs HTTP requests on a fixed pool of twenty worker threads fed from one shared priority queue.
 * addRequest stamps each request with an id and a serial priority, queues it under queueLock and
 * wakes one waiting worker; that worker calls executeRequest, which connects, writes any body,
 * follows 301 and 302 redirects and delivers the response to the request's callback. The single
 * instance is created lazily and starts its workers in the constructor.
 */
package com.cmcm.onews.util.push.http;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

public class HttpRequestManager {
    /**
     * Ordered by priority, smallest first; guarded by queueLock together with requestsById.
     */
    PriorityQueue<HttpRequest> queue;

    /**
     * Maps ids to requests that are queued but not yet taken; RequestWorker removes the entry when
     * it polls.
     */
    SparseArray<HttpRequest> requestsById;

    Object queueLock;

    /**
     * Incremented only inside addRequest under queueLock, so ids start at 1000 and do not repeat.
     */
    private static int nextRequestId = 1000;

    /**
     * Read by each worker on every loop pass and after each wakeup.
     */
    boolean running = true;

    private RequestWorker[] workers = new RequestWorker[20];

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile HttpRequestManager instance = null;

    private HttpRequestManager() {
        queue = new PriorityQueue<HttpRequest>(11, new RequestPriorityComparator(this));

        requestsById = new SparseArray<HttpRequest>();

        queueLock = new Object();

        // The queue and queueLock must be assigned before this loop, because each started worker
        // immediately synchronizes on queueLock and reads the queue.
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new RequestWorker(this);
            workers[i].start();
        }
    }

    public static HttpRequestManager getInstance() {
        if (null == instance) {
            synchronized (HttpRequestManager.class) {
                if (null == instance) {
                    instance = new HttpRequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the assigned id. Any priority set before this call is replaced by a serial number,
     * giving first-in, first-out order; notify wakes one waiting worker, which is enough for one
     * new item.
     */
    public int addRequest(HttpRequest request) {
        synchronized (queueLock) {
            int requestId = nextRequestId++;
            request.setId(requestId);
            request.setPriority(HttpRequest.nextSerial());
            requestsById.put(requestId, request);
            queue.add(request);
            queueLock.notify();

            return requestId;
        }
    }

    /**
     * Runs one request synchronously on the calling worker thread, so every response callback runs
     * on that thread. Unsuccessful HTTP statuses are reported through onFailure and return
     * normally, while transport and decoding errors are rethrown as HttpRequestException so the
     * worker can retry.
     */
    static void executeRequest(HttpRequest request) throws HttpRequestException {
        HttpURLConnection conn = null;
        OutputStream out = null;
        InputStream in = null;

        HttpCallback callback = request.getCallback();

        try {
            int redirectCount = 0;

            // Follows at most 5 redirects; a further redirect is reported as a failure
            while (redirectCount <= 5) {
                // Each pass opens a fresh connection, to the recorded redirect URL when there is
                // one.
                conn = openConnection(request);

                // A cancelled request stops at any of these checkpoints without a response or
                // failure callback from this method.
                if (request.isCancelled()) {
                    break;
                }

                // Only POST and PUT get doOutput in openConnection, so only they write a body.
                if (request.getMethod() == HttpMethod.POST ||
                        request.getMethod() == HttpMethod.PUT) {
                    out = conn.getOutputStream();
                    writeRequestBody(out, request);
                }

                if (request.isCancelled()) {
                    break;
                }

                // Sends the request if it has not gone out yet and blocks until the status line is
                // read.
                int code = conn.getResponseCode();

                if (request.isCancelled()) {
                    break;
                }

                // After five followed redirects redirectCount is 5, so a sixth 301 or 302 skips
                // this branch and is reported as a status failure.
                if ((code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM)
                        && redirectCount < 5) {
                    String locationHeader = conn.getHeaderField("Location");

                    if (locationHeader != null) {
                        // The current connection and its body stream are released before the next
                        // pass opens a new one.
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception ex) {
                            }
                        }

                        try {
                            conn.disconnect();
                        } catch (Exception e2) {
                        }

                        // A relative Location resolves against the URL used on this pass, which is
                        // the previous redirect target if there was one.
                        String currentUrl = request.getRedirectUrl() == null ? request.getUrl() : request.getRedirectUrl();
                        String redirectUrl = UrlUtils.resolve(locationHeader, UrlUtils.parse(locationHeader), currentUrl);

                        request.setRedirectUrl(redirectUrl);

                        redirectCount++;
                    } else {
                        // A redirect without Location reaches the worker as HttpRequestException,
                        // so it counts as a failed attempt and may be retried.
                        throw new IOException("Redirect failed!");
                    }

                    if (request.isCancelled()) {
                        break;
                    }
                } else {
                    // 200, 206 and 304 are treated as success; any other final status goes to
                    // onFailure with an HttpStatusException and ends the loop.
                    if (code == HttpURLConnection.HTTP_OK
                            || code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_NOT_MODIFIED) {

                        HashMap<String, String> headers = new HashMap<String, String>();
                        // Starts at 1 because index 0 holds the status line with a null key; the
                        // first null key after that ends the scan, and a repeated name keeps the
                        // single value getHeaderField returns.
                        for (int i = 1; ; i++) {
                            String key = conn.getHeaderFieldKey(i);
                            if (key != null) {
                                headers.put(key, conn.getHeaderField(key));
                            } else {
                                break;
                            }
                        }

                        // -1 when the server sends no length; text and binary responses replace it
                        // with the buffered byte count.
                        int contentLength = conn.getContentLength();
                        in = conn.getInputStream();
                        // STREAM hands over the live stream, even for 304, and the finally block
                        // closes it after the callback returns.
                        if (callback != null && request.getResponseType() == ResponseType.STREAM) {
                            if (request.isCancelled()) {
                                break;
                            }
                            callback.onStreamResponse(code, headers, contentLength, in);
                        } else if (code != HttpURLConnection.HTTP_NOT_MODIFIED) {
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            // Reads in 1024-byte chunks until read returns -1 at end of stream.
                            byte[] buffer = new byte[1024];
                            int readCount = 0;
                            while ((readCount = in.read(buffer)) >= 0) {
                                if (request.isCancelled()) {
                                    break;
                                }
                                bao.write(buffer, 0, readCount);
                            }
                            if (request.isCancelled()) {
                                break;
                            }

                            bao.flush();
                            byte[] rspBytes = bao.toByteArray();

                            // Example: a body arriving as 1024 and 476 bytes gives contentLength
                            // 1500, whatever the header said.
                            contentLength = rspBytes.length;

                            if (callback != null && request.getResponseType() == ResponseType.TEXT) {
                                String charset = "UTF-8";

                                if (conn.getContentType() != null) {
                                    // Falls back to UTF-8 when Content-Type has no usable charset;
                                    // an unknown charset name makes the String constructor throw,
                                    // which surfaces as HttpRequestException.
                                    charset = parseCharset(conn.getContentType());
                                }

                                String resp = new String(rspBytes, charset);

                                if (request.isCancelled()) {
                                    break;
                                }

                                callback.onTextResponse(code, headers, contentLength, resp);
                            } else if (callback != null && request.getResponseType() == ResponseType.BINARY) {
                                if (request.isCancelled()) {
                                    break;
                                }

                                callback.onBinaryResponse(code, headers, contentLength, rspBytes);
                            }
                        } else {
                            if (callback != null) {
                                if (request.isCancelled()) {
                                    break;
                                }
                                callback.onFailure(new HttpStatusException(code, null));
                            }
                        }
                        // A successful response is delivered once and ends the loop.
                        break;
                    } else {
                        if (callback != null) {
                            callback.onFailure(new HttpStatusException(code, null));
                        }

                        break;
                    }
                }
            }
        } catch (final Exception ex) {
            // Every exception from the loop, including one thrown by a callback, becomes
            // HttpRequestException so the worker treats it as a failed attempt.
            ex.printStackTrace();
            throw new HttpRequestException(ex.toString());
        } catch (final OutOfMemoryError e) {
            // Running out of memory while buffering a large body also becomes a request failure
            // instead of ending the worker thread.
            e.printStackTrace();
            throw new HttpRequestException(e.toString());
        } finally {
            // Runs on every exit, including cancellation breaks, so streams and the connection are
            // released once the loop ends.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns the value of the first parameter containing both "charset" and "=". Example:
     * "text/html; charset=ISO-8859-1" splits into "text/html" and " charset=ISO-8859-1", giving
     * ISO-8859-1; "text/html; charset=" keeps UTF-8.
     */
    private static String parseCharset(String contentType) {
        String charset = "UTF-8";
        if (contentType != null) {
            String[] params = contentType.split(";");

            if (params != null && params.length > 0) {
                for (String param : params) {
                    if (param.contains("charset") && param.contains("=")) {
                        String[] kvp = param.split("=");

                        if (kvp != null && kvp.length > 1) {
                            if (kvp[1] != null && !kvp[1].trim().equals("")) {
                                charset = kvp[1].trim();
                            }

                            break;
                        }
                    }
                }
            }
        }
        return charset;
    }

    /**
     * Configures the connection without connecting; HttpURLConnection connects on the first call
     * that needs the network. The connect timeout is 60000 ms, and each header map entry becomes a
     * request property.
     */
    private static HttpURLConnection openConnection(HttpRequest request) throws IOException {
        String urlStr = request.getRedirectUrl();
        // TextUtils.isEmpty treats null and empty alike, so the original URL is used until a
        // redirect is recorded.
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = request.getUrl();
        }

        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        HttpMethod method = request.getMethod();
        conn.setRequestMethod(method.name());

        if (HttpMethod.POST.equals(method) || HttpMethod.PUT.equals(method)) {
            conn.setDoOutput(true);
        }
        conn.setDoInput(true);
        conn.setConnectTimeout(60000);

        Map<String, String> headers = request.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        return conn;
    }

    /**
     * A non-empty string body wins over bodyBytes; when both are null or empty nothing is written.
     */
    private static void writeRequestBody(OutputStream out, HttpRequest request) throws IOException {
        if (request.getBody() != null && request.getBody().length() > 0
        ) {
            String body = request.getBody();
            out.write(body.getBytes("UTF-8"));
        } else if (request.getBodyBytes() != null && request.getBodyBytes().length > 0) {
            out.write(request.getBodyBytes());
        }
    }
}
