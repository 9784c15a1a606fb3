package com.cmcm.onews.util;

import android.os.Build;

/**
 * The one place where the host setting applies: when the system property "onews.server" is set
 * (e.g. "http://127.0.0.1:8123"), the scheme, host and port of every URL the app names are
 * replaced by it, keeping path and query. Unset, URLs stay as written.
 */
public class UrlResolver {
    public static final String SERVER_PROPERTY = "onews.server";
    private static final UrlResolver INSTANCE = new UrlResolver();

    public static UrlResolver getInstance() {
        return INSTANCE;
    }

    /** The URL with the configured server in place of its scheme and host. */
    public String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = -1;
        for (int i = scheme + 3; i < url.length() && path < 0; i++) {
            if (url.charAt(i) == '/' || url.charAt(i) == '?') {
                path = i;
            }
        }
        return server + (path < 0 ? "" : url.substring(path));
    }

    /** The news API base ("http://host/"); an empty host means the configured server, if any. */
    public String resolveHostUrl(String host) {
        String server = System.getProperty(SERVER_PROPERTY);
        if ((host == null || host.isEmpty()) && server != null && !server.isEmpty()) {
            return server.endsWith("/") ? server : server + "/";
        }
        return resolve(host);
    }

    public String resolveReportUrl(String reportUrl) {
        return resolve(reportUrl);
    }

    public String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
