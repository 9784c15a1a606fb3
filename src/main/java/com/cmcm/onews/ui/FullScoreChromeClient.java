/*
 * Web chrome client for the full-score page; both overrides pass straight to the WebChromeClient
 * defaults, so page progress and JavaScript alerts get the platform's standard handling.
 */
package com.cmcm.onews.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FullScoreChromeClient extends WebChromeClient {
    final NewsFullScoreActivity activity;

    FullScoreChromeClient(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
