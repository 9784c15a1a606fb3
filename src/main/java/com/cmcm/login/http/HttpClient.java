package com.cmcm.login.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.login.PreferencesHelper;
import com.cmcm.onews.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import lombok.SneakyThrows;

/**
 * HTTP client implementation.
 * <p>
 * HttpClient is a small client built on HttpURLConnection. It supports only
 * one-shot operations that use the installed HTTP response cache.
 * <p>
 * HttpClient follows HTTP redirections internally. Failures are reported
 * through an instance of NetworkException or HttpStatusException. HTTP
 * operations can also be configured to show debugging information when setup
 * in Preferences (see method isHttpLogsEnabled).
 */
public final class HttpClient {

    /**
     * Checks whether HTTP logs are enabled. If so, HttpClient becomes more
     * verbose when performing HTTP requests.
     * 
     * @param context the application's context.
     */
    private static boolean isHttpLogsEnabled(Context context) {
        SharedPreferences preferences = PreferencesHelper.getDefaultPrefs(context);
        return preferences.getBoolean("http_logs", false);
    }

    /**
     * Opens a new HTTP connection by performing a GET request, or a
     * form-encoded POST request when parameters are given.
     * 
     * @param context the application's context.
     * @param requestProperties additional HTTP headers.
     * @param url the HTTP URL to send the request to.
     * @param parameters name/value pairs sent as a form-encoded POST body, or
     *            null to perform a GET request.
     * @return an open HTTP response, from which the body can be extracted.
     * @throws UnsupportedEncodingException if parameters cannot be encoded.
     */
    public static HttpResponse get(Context context, Properties requestProperties, String url, Properties parameters)
            throws UnsupportedEncodingException {
        // The content type is passed even for GET, but fetch only sends it when there is a body.
        String contentType = "application/x-www-form-urlencoded;charset=UTF-8";
        String bodyText = null;
        if (parameters != null) {
            // Any non-null parameters make this a POST, even an empty set, which encodes to an
            // empty body.
            bodyText = HttpUtils.encodeForm(parameters);
            return request(context, requestProperties, url, contentType, bodyText);
        } else {
            return request(context, requestProperties, url, contentType, bodyText);
        }
    }

    /**
     * Opens a new HTTP connection by performing a request with a custom
     * content-type and a string body.
     * 
     * @param context the application's context.
     * @param requestProperties additional HTTP headers.
     * @param url the HTTP URL to send the request to.
     * @param contentType the value of the "Content-Type" HTTP header.
     * @param bodyText the body of the request, or null to perform a GET
     *            request.
     * @return an open HTTP response, from which the body can be extracted.
     * @throws UnsupportedEncodingException if the charset defined in the
     *             content-type cannot be resolved.
     */
    public static HttpResponse request(Context context, Properties requestProperties, String url, String contentType,
            String bodyText) throws UnsupportedEncodingException {
        // The charset is the text after "charset=", so this content type resolves to "UTF-8".
        String charset = HttpUtils.extractCharset(contentType, "UTF-8");
        // A null bodyText leaves body null, which fetch treats as a GET.
        InputStream body = bodyText != null ? new StringBodyStream(bodyText, charset) : null;
        return execute(context, requestProperties, url, contentType, body);
    }

    /**
     * Opens a new HTTP connection by performing an HTTP request.
     * 
     * @param context the application's context, or null to use the global
     *            context.
     * @param requestProperties additional HTTP headers.
     * @param url the HTTP URL to send the request to.
     * @param contentType the value of the "Content-Type" HTTP header.
     * @param body the body of the request.
     * @return an open HTTP response, from which the body can be extracted.
     */
    @SneakyThrows
    private static HttpResponse execute(Context context, Properties requestProperties, String url, String contentType,
            InputStream body) {
        if (context == null) {
            context = AppContext.getContext();
        }

        if (isHttpLogsEnabled(context)) {
            // The body's toString is the truncated request text, so at most 1024 characters are
            // logged.
            Log.d("net", "Performing " + (body != null ? "POST" : "GET") + " " + url
                    + (body != null ? " [" + body + "]" : ""));
        }

        // Install the HTTP response cache
        HttpCacheInstaller.install(context);

        try {
            // The redirect counter starts at zero for each top-level call.
            HttpResponse response = fetch(requestProperties, url, contentType, body, 0);
            if (response == null) {
                throw new NetworkException(NetworkException.HTTP_CONNECTION_ERROR);
            }
            return response;
        } catch (HttpStatusException e) {
            throw e;
        } catch (IOException e) {
            // An I/O failure is blamed first on lost connectivity, then on a local target host,
            // and otherwise rethrown as is.
            if (!NetworkUtil.isNetworkAvailable()) {
                throw new NetworkException(NetworkException.NETWORK_DISCONNECTED);
            }
            String host = Uri.parse(url).getHost();
            if (host != null && HttpUtils.isLocalHost(host)) {
                // Status 450 is produced here, not by a server. It marks a host that resolved to a
                // loopback, link-local or wildcard address.
                throw new HttpStatusException(url, 450, "Host " + host + " is black listed");
            }
            throw e;
        }
    }

    /**
     * Estabilishes an HTTP connection.
     * 
     * @param requestProperties the request properties, by name/value pairs.
     * @param url the URL to fetch
     * @param contentType the content type, specified only for POST requests.
     * @param body the request body, or null to perform a GET request.
     * @param redirectCount the HTTP redirection counter, incremented when
     *            applying redirections internally.
     * @throws IOException if an I/O error occurs.
     * @throws NetworkException if more than 5 redirections are followed.
     * @throws HttpStatusException if the server is responding with non 200 OK
     *         HTTP status code. Please note that redirections are internally
     *         handled before checking the status code.
     */
    private static HttpResponse fetch(Properties requestProperties, String url, String contentType, InputStream body,
            int redirectCount) throws IOException {
        // Each call opens its own connection. Every exit below either disconnects it or hands it
        // to an HttpResponse, whose release() must then be called.
        URL targetURL = new URL(url);
        HttpURLConnection connection;
        connection = (HttpURLConnection)targetURL.openConnection();
        long startTime;
        byte[] bodyBytes = null;

        try {
            startTime = System.currentTimeMillis();
            // Connecting times out after 10 s and reading after 30 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Redirects are followed by hand below, so the count can be capped and the headers
            // resent.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(true);
            // Set request properties
            if (requestProperties != null) {
                // Every entry is sent as a header, and keys must be Strings or the cast fails.
                Enumeration names = requestProperties.keys();
                while (names.hasMoreElements()) {
                    String name = (String)names.nextElement();
                    String value = requestProperties.getProperty(name);
                    connection.setRequestProperty(name, value);
                }
            }
            // Write body for POST request
            if (body != null) {
                connection.setRequestProperty("content-type", contentType);
                connection.setDoOutput(true);
                // For a StringBodyStream, available() is the remaining byte count. An empty body
                // skips the copy but still opens and closes the output stream.
                if (body.available() > 0) {
                    ByteArrayOutputStream buffered = new ByteArrayOutputStream();
                    copy(body, buffered);
                    bodyBytes = buffered.toByteArray();
                    OutputStream writer = connection.getOutputStream();
                    writer.write(bodyBytes);
                    writer.flush();
                    writer.close();
                } else {
                    connection.getOutputStream().close();
                }
            }
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }

        // -1 means the status line could not be read.
        int code = -1;
        try {
            code = connection.getResponseCode(); // open connection
        } catch (IndexOutOfBoundsException e) {
            // code stays -1 and is reported below as a bad request
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }

        // An unreadable status is reported as 400, after the connection is dropped.
        if (code == -1) {
            try {
                throw new HttpStatusException(url, 400, "Bad request");
            } finally {
                connection.disconnect();
            }
        }

        try {
            // Any 3xx with a Location header is followed. A 3xx without one falls through and is
            // thrown as a status error.
            if (code / 100 == 3) {
                // Follow redirects by retrying the whole call with the new location.
                url = connection.getHeaderField("location");
                if (url != null) {
                    // The counter is incremented before the check, so five redirects are followed
                    // and the sixth throws.
                    if (++redirectCount > 5) {
                        throw new NetworkException(NetworkException.TOO_MANY_REDIRECTS);
                    }
                    // A host-relative location such as "/a" keeps the current scheme and
                    // host:port. Other forms are used as given.
                    if (url.startsWith("/")) {
                        URL location = connection.getURL();
                        url = location.getProtocol() + "://" + location.getAuthority() + url;
                    }
                    // The previous connection is dropped before recursing, so only the final
                    // connection stays open.
                    connection.disconnect();
                    InputStream nextBody = bodyBytes != null ? new ByteArrayInputStream(bodyBytes) : body;
                    return fetch(requestProperties, url, contentType, nextBody, redirectCount);
                }
            }
            // Only 200 counts as success; 204, 206 and other 2xx codes are thrown as status
            // errors.
            if (code != 200) {
                String message = connection.getResponseMessage();
                throw new HttpStatusException(url, code, message);
            }
            // The open connection now belongs to the response, and the caller must call release().
            return new HttpResponse(connection, url, startTime);
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
    }

    /**
     * Truncates the string passed as an argument, and adds ellipsis to signal
     * the user that the text has been cut off at the specified length.
     * 
     * @param text the string to truncate.
     * @param maxLength the maximum length of the truncated string.
     */
    public static String truncate(String text, int maxLength) {
        // The result is exactly maxLength characters: maxLength - 1 characters plus the ellipsis.
        // For example, "abcdef" with 4 gives "abc…".
        if (text.length() > maxLength) {
            return text.substring(0, maxLength - 1) + "\u2026"; // &hellip
        } else {
            return text;
        }
    }

    /**
     * Copies the contents of an input stream onto an output stream. The input
     * stream is closed afterwards; the output stream is left open.
     */
    private static void copy(InputStream reader, OutputStream writer) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, count);
        }
        // The input is closed here, so a body stream can be written only once.
        reader.close();
    }
}
