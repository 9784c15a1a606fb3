package com.cmcm.onews.util.push.http;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns a redirect's Location header into the absolute URL to follow.
 */
class UrlUtils {
    /**
     * The location as an absolute URL, or null when it is relative (or names a protocol that
     * URL does not know).
     */
    static URL parse(String location) {
        try {
            return new URL(location);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The parsed location when it is absolute, else the location resolved against base, the URL
     * that answered with the redirect.
     */
    static String resolve(String location, URL parsed, String base) throws MalformedURLException {
        return (parsed != null ? parsed : new URL(new URL(base), location)).toString();
    }
}
