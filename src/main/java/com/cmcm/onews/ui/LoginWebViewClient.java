/*
 * Keeps login navigation in this web view by loading each URL itself. Login ends instead when a
 * requested URL contains the refresh path.
 */
package com.cmcm.onews.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {

	final NewsWebViewLoginActivity activity;
	
	LoginWebViewClient(NewsWebViewLoginActivity act) {
		activity = act;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("oauth/refresh?")) {
			activity.finishLogin();
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
