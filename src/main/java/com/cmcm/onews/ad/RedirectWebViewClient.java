package com.cmcm.onews.ad;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the browser screen; a page that goes to the redirect url the screen was
 * opened with closes it with RESULT_OK.
 */
class RedirectWebViewClient extends WebViewClient {
	final WebViewBrowser browser;
	final String redirect;

	RedirectWebViewClient(WebViewBrowser browser, String redirect) {
		this.browser = browser;
		this.redirect = redirect;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!TextUtils.isEmpty(redirect) && url != null && url.startsWith(redirect)) {
			browser.finishWithResult();
			return true;
		}
		return false;
	}
}
