package com.cmcm.onews.ui;

import com.cmcm.onews.async.DataRequestCallback;
import com.cmcm.onews.async.DataResult;

/** Loads the item's detail from the server, then shows it as a web page; a failure is reported. */
class AtlasDetailLoadCallback extends DataRequestCallback {
	final NewsSdkAltasActivity activity;

	AtlasDetailLoadCallback(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onDataResult(DataResult result) {
		if (!result.isError() && result.getNewsList() != null && result.getNewsList().size() > 0) {
			activity.newsItem = result.getNewsList().get(0);
			activity.showWebPage();
		} else {
			activity.sendReloadDone();
		}
	}
}
