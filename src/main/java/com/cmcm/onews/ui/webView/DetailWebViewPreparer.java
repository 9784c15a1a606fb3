/*
 * Keeps one detail web view preloaded with the local article template so that a screen can take a
 * ready view instead of waiting for a cold load. The singleton builds the first view in its
 * constructor. obtainWebView hands that view out only after DetailWebViewClient has flagged its
 * page as loaded, and then starts a replacement at once. createWebView builds the same kind of
 * view for a given context without caching it. obtainWebView reads and replaces the cached view
 * only while holding webViewLock.
 */
package com.cmcm.onews.ui.webView;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.DetailWebview;

/**
 * Responsible for creating and caching WebView objects for reuse.
 */
public class DetailWebViewPreparer {

    private static volatile DetailWebViewPreparer instance = null;

    /**
     * Null if the constructor's first preparation threw. obtainWebView rebuilds it whenever it
     * finds it null.
     */
    private DetailWebview preparedWebView;

    private final Object webViewLock = new Object();

    public DetailWebview createWebView(final Context context) {
        final DetailWebview webView = new DetailWebview(context, null);

        webView.addJavascriptInterface(new JSInterface(webView), "insta");
        webView.setWebViewClient(new DetailWebViewClient(webView));
        configureSettings(webView);
        attachChromeClient(webView);

        webView.loadUrl(getTemplateUrl());

        return webView;
    }

    /**
     * Returns null unless the cached view has finished loading. A view that is still loading is
     * left in place and no second view is started; a missing view is rebuilt so that a later call
     * can succeed.
     */
    public DetailWebview obtainWebView() {
        DetailWebview obtained = null;
        synchronized (webViewLock) {
            if (preparedWebView != null && preparedWebView.isPageLoaded()) {
                obtained = preparedWebView;
                preparedWebView = null;
                prepareWebView();
            } else if (preparedWebView == null) {
                prepareWebView();
            }
        }
        return obtained;
    }

    public static DetailWebViewPreparer getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads. Racing callers may each set cookie acceptance before any of them takes
        // the lock.
        if (instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CookieManager.getInstance().setAcceptCookie(true);
            }
            synchronized (DetailWebViewPreparer.class) {
                if (instance == null) {
                    instance = new DetailWebViewPreparer();
                }
            }
        }
        return instance;
    }

    private DetailWebViewPreparer() {
        init();
    }

    /**
     * A failure here is only logged, which leaves preparedWebView null until obtainWebView tries
     * again.
     */
    private void init() {
        try {
            prepareWebView();
        } catch (Exception e) {
            Logger.logWebView("init initWebViewPreparer fail !");
            e.printStackTrace();
        }
    }

    private void prepareWebView() {
        // Uses the SDK context wrapped in a MutableContextWrapper, whose base context a caller can
        // replace later with setBaseContext.
        MutableContextWrapper mutableContext = new MutableContextWrapper(NewsSdk.INSTAMCE.getContext());
        preparedWebView = new DetailWebview(mutableContext, null);
        if (preparedWebView != null) {
            preparedWebView.addJavascriptInterface(new JSInterface(preparedWebView), "insta");
            // marks the template loaded (onPageFinished), so obtainWebView hands it out
            preparedWebView.setWebViewClient(new DetailWebViewClient(preparedWebView));
            configureSettings(preparedWebView);
            attachChromeClient(preparedWebView);
            preparedWebView.loadUrl(getTemplateUrl());
        }
    }

    /**
     * JavaScript must be on for the "insta" bridge and for the javascript: call in
     * DetailWebViewClient. Each version check guards a setter that older platform releases lack.
     */
    private void configureSettings(final DetailWebview webview) {
        WebSettings settings = webview.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                settings.setMediaPlaybackRequiresUserGesture(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                settings.setAllowUniversalAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setDisplayZoomControls(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
            }
        }
    }

    private void attachChromeClient(final DetailWebview webView) {
        webView.setWebChromeClient(new DetailWebChromeClient(this, webView));
    }

    public String getTemplateUrl() {
        return String.format("file:///android_asset/%s", NewsSdk.INSTAMCE.isCnVersion() ? "onews__template_cn.html" : "onews__template_ou.html");
    }
}
