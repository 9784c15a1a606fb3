/*
 * Intercepts each navigation in an OutbrainView's WebView and opens the URL in WebViewBrowser
 * instead. It reports a click with the extras from the last loadOutbrain call and returns true, so
 * the widget page itself stays loaded.
 */
package com.cmcm.onews.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.utils.ReportHelper;

class OutbrainWebViewClient extends WebViewClient {
	final OutbrainView owner;

	OutbrainWebViewClient(OutbrainView view) {
		owner = view;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		OutbrainView.openInBrowser(owner.context, url, null);
		ReportHelper.report("click", null, "OUTBRAIN_REPORT_POSID", null, owner.reportExtras);
		return true;
	}
}
