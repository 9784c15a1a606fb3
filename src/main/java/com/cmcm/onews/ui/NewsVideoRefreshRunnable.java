/*
 * Forces a refresh of the video activity, logging first, unless its play state equals 4.
 */
package com.cmcm.onews.ui;

class NewsVideoRefreshRunnable implements Runnable {

	final NewsVideoActivity activity;

	NewsVideoRefreshRunnable(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.playState != 4) {
			activity.logDebug("suj", "forceRefresh");
			activity.forceRefresh();
		}
	}

}
