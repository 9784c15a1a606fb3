/*
 * Forwards page-load progress of a detail web view to that view's UI handler: each progress
 * callback becomes message 1018, with the percentage stored under "key_webview_progress".
 */
package com.cmcm.onews.ui.webView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.ui.DetailWebview;

class DetailWebChromeClient extends WebChromeClient {
    final DetailWebViewPreparer preparer;
    DetailWebview webView;

    public DetailWebChromeClient(final DetailWebViewPreparer preparer, DetailWebview webView) {
        this.preparer = preparer;
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Message message = new Message();
        message.what = 1018;
        Bundle bundle = new Bundle();
        bundle.putInt("key_webview_progress", newProgress);
        message.setData(bundle);
        // Progress is dropped rather than queued while the view or its UI handler is null. A new
        // Message is built on every call because a Message that has been sent cannot be sent
        // again.
        if (webView != null) {
            Handler uiHandler = webView.getUiHandler();
            if (uiHandler != null) {
                Logger.logWebView("[onProgressChanged] newProgress uiHandler : " + newProgress);
                uiHandler.sendMessage(message);
            }

        }
    }
}
