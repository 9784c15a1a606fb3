/*
 * Routes the navigation and page-load events of a detail web view. Taps on links are intercepted
 * and passed to the host instead of loading in place: a comment-login URL goes to the UI handler,
 * market links open a store app, app-specific links go to OnewsUri, and any other link opens a new
 * NewsWebViewDetailActivity. When a page finishes, the view is flagged as loaded, and
 * DetailWebViewPreparer checks that flag before it hands a prepared view out.
 */
package com.cmcm.onews.ui.webView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.link.OnewsUri;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsWebViewDetailActivity;
import com.cmcm.onews.util.NetworkUtils;

public class DetailWebViewClient extends WebViewClient {

    private DetailWebview webView;

    public DetailWebViewClient(DetailWebview webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the URL itself. It stays true on every
        // path except a non-link hit, and it also stays true when an exception is caught below.
        boolean isHandle = true;
        try {
            WebView.HitTestResult result = webView.getHitTestResult();
            int type = result.getType();
            Context context = webView.getHostContext();
            if (context == null) {
                context = NewsSdk.INSTAMCE.getContext();
            }
            // The hit-test result describes what the user last touched. UNKNOWN_TYPE means the
            // load did not come from a tap on a link, for example a script or a redirect, so that
            // load is left to the web view.
            if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                Message message = new Message();
                if (url.contains("changyan.sohu.com/api/2/login")) {
                    message.what = 1014;
                    Bundle bundle = new Bundle();
                    bundle.putString("key_login_commnet_url", url);
                    message.setData(bundle);
                    Handler uiHandler = webView.getUiHandler();
                    if (uiHandler != null) {
                        uiHandler.sendMessage(message);
                    }
                } else if (Uri.parse(url).getScheme().equals("market")) {
                    try {
                        if (NetworkUtils.isMarketUrl(url)) {
                            NetworkUtils.openMarket(context, url);
                        } else {
                            NetworkUtils.openMarket(context, "market://details?id=" + url);
                        }
                    } catch (ActivityNotFoundException e1) {
                        // no market app installed: open the Play Store page in the web view instead
                        Uri uri = Uri.parse(url);
                        String playUrl = "http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery();
                        NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), playUrl, 59);
                    }
                } else if (OnewsUri.isOnewsUri(url)) {
                    Logger.logWebView("Scheme : onews => " + url);
                    OnewsUri.handleUrl(url, context);
                } else {
                    NewsWebViewDetailActivity.start(NewsSdk.INSTAMCE.getContext(), url, 59);
                }
            } else if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                isHandle = false;
            } else {
                Logger.logWebView("shouldOverrideUrlLoading default - do nothing");
            }
        } catch (Exception e) {
            Logger.logWebView("shouldOverrideUrlLoading Exception fail !");
            e.printStackTrace();
        }
        return isHandle;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.logWebView("[onPageFinished]");
        webView.setPageLoaded(true);
        // Tells the loaded page to switch to Chinese. This only works because JavaScript is
        // enabled in DetailWebViewPreparer's settings.
        if (NewsSdk.INSTAMCE.isCnVersion()) {
            webView.loadUrl("javascript:setSystemLanguage('cn')");
        }
        CookieManager.getInstance().setAcceptCookie(true);
        // Template pages, whose asset names contain "onews__template", are paused once loaded, so
        // their animations and other pausable processing stop until the view is resumed.
        if (url.contains("onews__template")) {
            webView.onPause();
        }
    }
}
