/*
 * Drives OutbrainView.openInBrowser and the WebViewBrowser activity it starts. The helper takes
 * the recorded intent and builds the activity from it. The tests then check the URL loaded into
 * the WebView and the two ways the screen finishes: its close button and a navigation to the
 * redirect.
 */
package com.cmcm.onews.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cmcm.indianews_us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A link tapped in a recommendation widget opens in the app's browser screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBrowserTest {

    private WebViewBrowser open(String url, String redirect) {
        Application app = RuntimeEnvironment.getApplication();
        OutbrainView.openInBrowser(app, url, redirect);
        // Robolectric records started activities instead of launching them, so the screen is built
        // here from the recorded intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewBrowser.class, started).setup().get();
    }

    @Test
    public void opensTheLinkAndClosesOnTheCloseButton() {
        WebViewBrowser browser = open(" http://pages.example/story ", null);
        WebView web = browser.findViewById(R.id.browser_webview);
        // The URL was passed with spaces around it, and the loaded URL has them trimmed.
        assertEquals("http://pages.example/story", shadowOf(web).getLastLoadedUrl());

        browser.findViewById(R.id.browser_close).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void reachingTheRedirectClosesWithOk() {
        WebViewBrowser browser = open("http://pages.example/login", "http://pages.example/done");
        WebView web = browser.findViewById(R.id.browser_webview);

        // A URL other than the redirect returns false and leaves the page to the WebView. The
        // redirect URL with a query added returns true and finishes the screen with RESULT_OK.
        assertEquals(false, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pages.example/next"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pages.example/done?ok=1"));
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
    }
}
