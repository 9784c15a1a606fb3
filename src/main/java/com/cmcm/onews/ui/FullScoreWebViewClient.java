/*
 * Keeps every link the full-score page follows inside the same WebView: each URL is loaded there,
 * and returning true tells WebView the load is already handled.
 */
package com.cmcm.onews.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FullScoreWebViewClient extends WebViewClient {
    final NewsFullScoreActivity activity;

    FullScoreWebViewClient(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
