/*
 * Chrome client for the login web view that passes each load progress value, 0 to 100, to the
 * activity's updateProgress.
 */
package com.cmcm.onews.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {

	final NewsWebViewLoginActivity activity;
	
	LoginWebChromeClient(NewsWebViewLoginActivity act) {
		activity = act;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.updateProgress(newProgress);
	}
}
