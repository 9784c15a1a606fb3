/*
 * Checks that UrlResolver rewrites URLs only while the server system property is set. It replaces
 * the scheme, host and port but keeps the path and query, and leaves strings that are not URLs
 * unchanged.
 */
package com.cmcm.onews.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UrlResolverTest {

    /**
     * Runs both before and after each test, so the property never carries over between tests in
     * the same JVM.
     */
    @Before
    @After
    public void clearSetting() {
        System.clearProperty(UrlResolver.SERVER_PROPERTY);
    }

    @Test
    public void serverSettingReplacesSchemeAndHostOnly() {
        UrlResolver resolver = UrlResolver.getInstance();
        // With the property cleared, URLs come back unchanged and an empty host URL stays empty.
        assertEquals("http://api.news-c.example/news/fresh?act=1", resolver.resolve("http://api.news-c.example/news/fresh?act=1"));
        assertEquals("", resolver.resolveHostUrl(""));

        System.setProperty(UrlResolver.SERVER_PROPERTY, "http://127.0.0.1:8123/");
        // Only the part before the first path slash is replaced, so a slash inside the query
        // stays. In the cases below, https becomes the property's http, and a URL with no path
        // gets no trailing slash.
        assertEquals("http://127.0.0.1:8123/news/fresh?act=1&x=a/b", resolver.resolve("http://api.news-c.example/news/fresh?act=1&x=a/b"));
        assertEquals("http://127.0.0.1:8123/comment/get?", resolver.resolve("https://comments.example/comment/get?"));
        assertEquals("http://127.0.0.1:8123", resolver.resolve("http://img.example"));
        // With the property set, resolveHostUrl gives the configured base with its trailing slash,
        // both for empty input and for a full host URL.
        assertEquals("http://127.0.0.1:8123/", resolver.resolveHostUrl(""));
        assertEquals("http://127.0.0.1:8123/", resolver.resolveHostUrl("http://api.news-c.example/"));
        assertEquals("not a url", resolver.resolve("not a url"));
    }
}
