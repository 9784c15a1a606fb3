/*
 * Lets web video in the fragment's WebView go fullscreen. The page's custom view is handed to the
 * activity's container while the WebView is hidden, and everything is restored when the view is
 * hidden. It also hides the central loading view once page loading is nearly done.
 */
package com.cmcm.onews.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient {
	
	final NewsDirectSendingVedioFragment fragment;
	
	CustomWebChromeClient(NewsDirectSendingVedioFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored, and the call is handled like the two-argument
        // form.
        this.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is declined at once through
        // its own callback.
        if(this.fragment.customView != null) {
            callback.onCustomViewHidden();
        } else {
            this.fragment.customView = view;
            this.fragment.mWebView.setVisibility(View.GONE);
            fragment.activity.enterFullscreen();
            fragment.activity.addVedionContainer(view);
            this.fragment.customViewCallback = callback;
        }

    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Undoes the show steps and tells the stored callback that the view is hidden. It then
        // clears customView so that a later show is accepted.
        if(this.fragment.customView != null) {
            this.fragment.mWebView.setVisibility(View.VISIBLE);
            fragment.activity.exitFullscreen();
            this.fragment.customView.setVisibility(View.GONE);
            fragment.activity.removeVedionContainer(this.fragment.customView);
            this.fragment.customViewCallback.onCustomViewHidden();
            this.fragment.customView = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Progress 91 hides the loader, while 90 does not.
        if(newProgress > 90) {
        	this.fragment.mFlCenterLoad.setVisibility(View.GONE);
        }

    }
}
