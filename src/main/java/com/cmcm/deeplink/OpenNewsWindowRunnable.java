/*
 * Runnable that DeepLinkHelper posts to the main looper; it starts DeepLinkWindowActivity for one
 * item and prints any exception rather than throwing it.
 */
package com.cmcm.deeplink;

import android.content.Context;

import com.cmcm.onews.model.NewsItem;

final class OpenNewsWindowRunnable implements Runnable {
	final Context context;
	final NewsItem news;

	OpenNewsWindowRunnable(Context context, NewsItem news) {
		this.context = context;
		this.news = news;
	}

	@Override
	public void run() {
		try {
			DeepLinkWindowActivity.start(context, news);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
