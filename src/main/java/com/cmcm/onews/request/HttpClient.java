package com.cmcm.onews.request;

import com.cmcm.onews.util.FileUtil;
import com.cmcm.onews.util.UrlResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * GETs of the news API. Every URL goes through UrlResolver first.
 */
public class HttpClient {
    private static final int TIMEOUT_MS = 15000;

    public static HttpResponse get(String url) throws IOException {
        return request(url, false);
    }

    /** A GET; cacheEnabled lets the HTTP cache answer. The body is read only for status 200. */
    public static HttpResponse request(String url, boolean cacheEnabled) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(UrlResolver.getInstance().resolve(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setUseCaches(cacheEnabled);
            conn.setRequestProperty("Accept-Encoding", "gzip");
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(code, null);
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                FileUtil.copy(in, out);
                return new HttpResponse(code, out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
