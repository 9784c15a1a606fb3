/*
 * Collects a GET request's query parameters and joins them after host and path into one URL. The
 * device setters all go through putParam, and getBaseUrl encodes every pair again on each call, so
 * a later change to params shows up in the next URL built.
 */
package com.cmcm.onews.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GET request: host, API path (ending in "?") and query parameters in the order they were set.
 */
public class BaseRequest {
    protected String host = "";
    protected String apiUrl = "";
    /**
     * Insertion order fixes the query order; putting an existing key again keeps its first
     * position but replaces the value.
     */
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /** host + path + the url-encoded parameters, e.g. "http://h/news/fresh?act=1&count=10". */
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder(host).append(apiUrl);
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value leaves its parameter out entirely, so putParam(key, null) drops that
            // parameter from the URL.
            if (e.getValue() == null) {
                continue;
            }
            // The '&' goes only between written pairs; with no pairs the result is host plus path
            // alone.
            if (!first) {
                sb.append('&');
            }
            first = false;
            // Keys and values are both encoded, so the value "a b&c" is written as "a+b%26c".
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** The URL as it may appear in reports. */
    public String getSecureBaseUrl() {
        return getBaseUrl();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this only turns the checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public void setDeviceId(String deviceId) {
        putParam("aid", deviceId);
    }

    public void setBrand(String brand) {
        putParam("brand", brand);
    }

    public void setModel(String model) {
        putParam("model", model);
    }

    public void setOsVersion(String osVersion) {
        putParam("osv", osVersion);
    }

    public void setVersion(String version) {
        putParam("v", version);
    }

    public void setLocale(String locale) {
        putParam("locale", locale);
    }

    public void setNetworkType(String networkType) {
        putParam("net", networkType);
    }

    public void setLanguage(String language) {
        putParam("lan", language);
    }
}
