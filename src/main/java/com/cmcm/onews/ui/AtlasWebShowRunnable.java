package com.cmcm.onews.ui;

import com.cmcm.onews.ui.webView.DetailWebViewPreparer;

import org.json.JSONObject;

/**
 * Hands the item to a prepared template page; the page reads it through the JS bridge and answers
 * with the image data (message 1001). Without a ready page it tries again 400 ms later.
 */
class AtlasWebShowRunnable implements Runnable {
	final NewsSdkAltasActivity activity;

	AtlasWebShowRunnable(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		if (activity.webView == null) {
			activity.webView = DetailWebViewPreparer.getInstance().obtainWebView();
		}
		if (activity.webView == null) {
			activity.sendDelayedLoad();
			return;
		}
		activity.webView.setActivity(activity);
		activity.webView.setHandler(activity.messageHandler);
		activity.webView.onResume();
		activity.webView.setNews(activity.newsItem);
		// the template reads the item through the bridge (getArticle) and answers with setAltasData
		activity.webView.loadUrl("javascript:setArticle(" + JSONObject.quote(activity.newsItem.getContentId()) + ")");
	}
}
