/*
 * Checks the in-app browser and the web sign-in page under Robolectric. State is read through the
 * WebView shadow, which records loaded URLs and history but renders nothing. Because no page
 * actually loads, the tests call WebViewClient methods themselves to stand for a finished page or
 * a navigation. A redirect should close the sign-in page only when it matches the refresh URL.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cmcm.indianews_us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser and the comment site's sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Test
    public void browserOpensTheLinkAndBackClosesAtTheFirstPage() {
        Application app = RuntimeEnvironment.getApplication();
        // start only records an intent on the application; that intent is read back and then built
        // into the activity. The value 59 is passed as it stands.
        NewsWebViewDetailActivity.start(app, "http://127.0.0.1/article.html", 59);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsWebViewDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(NewsWebViewDetailActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview_detail);
        // The activity loads the link given to start as soon as it is set up.
        assertEquals("http://127.0.0.1/article.html", shadowOf(webView).getLastLoadedUrl());

        // With no earlier page in the history, the back control closes the activity instead of
        // going back a page.
        activity.findViewById(R.id.webview_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMenuOpensTheReportDialogForThePage() {
        // The activity takes its address from the ":url" extra, so this test builds the intent
        // itself instead of calling start.
        Intent intent = new Intent().putExtra(":url", "http://127.0.0.1/article.html");
        NewsWebViewDetailActivity activity = Robolectric.buildActivity(NewsWebViewDetailActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview_detail);
        // The history entry and the onPageFinished call make the page count as loaded, which gives
        // the more menu a current page to act on.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1/article.html");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/article.html");

        activity.findViewById(R.id.webview_more).performClick();
        assertTrue(activity.moreMenu.isShowing());
        assertEquals(View.GONE, activity.moreMenu.getContentView().findViewById(R.id.menu_style).getVisibility());

        activity.moreMenu.getContentView().findViewById(R.id.menu_report).performClick();
        // Choosing report dismisses the menu before the report dialog shows, and currentItem
        // carries the loaded page's URL.
        assertFalse(activity.moreMenu.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://127.0.0.1/article.html", activity.currentItem.getUrl());
    }

    @Test
    public void signInEndsOnTheRefreshRedirectOnly() {
        Intent intent = new Intent().putExtra("key_login_commnet_url", "http://127.0.0.1/login");
        NewsWebViewLoginActivity activity = Robolectric.buildActivity(NewsWebViewLoginActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.login_webview);
        assertEquals("http://127.0.0.1/login", shadowOf(webView).getLastLoadedUrl());

        // The client is created on the same activity and called directly, because the shadow
        // WebView does not route navigation through it.
        LoginWebViewClient client = new LoginWebViewClient(activity);
        // An ordinary URL is loaded into the same WebView, and the activity stays open.
        client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/login/step2");
        assertEquals("http://127.0.0.1/login/step2", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // The oauth/refresh redirect finishes the activity with RESULT_OK.
        client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/oauth/refresh?token=1");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
