package com.cmcm.onews.ui;

import android.os.Build;
import android.webkit.WebSettings;

import com.cmcm.onews.common.Logger;
import com.cmcm.onews.ui.webView.DetailWebViewPreparer;

import org.json.JSONObject;

class NewsVideoLoadRunnable implements Runnable {

	final NewsVideoActivity activity;

	NewsVideoLoadRunnable(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.webView = DetailWebViewPreparer.getInstance().obtainWebView();
		if (activity.webView != null) {
			activity.webView.setHandler(activity.webViewCallback);
			activity.webView.onResume();
			WebSettings settings = activity.webView.getSettings();
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			{
				settings.setAllowUniversalAccessFromFileURLs(true);
				settings.setAllowFileAccessFromFileURLs(true);
			}
			activity.webView.setNews(activity.news);

			String playUrl = activity.news.getVideoInfo().url;
			// the url is quoted as a JS string literal so it cannot break out of the call; its '%'
			// is escaped too, as the javascript: URL is percent-decoded before it runs
			String script = "javascript:parseStreamUrl(" + JSONObject.quote(playUrl).replace("%", "\\u0025") + ")";
			Logger.debug(script);
			activity.webView.loadUrl(script);
		} else {
			activity.handleNoWebView();
		}
	}
}
