/*
 * Timeout check for full-screen playback: if the video is still not prepared it reports a prepare
 * timeout, and it clears the replaying flag either way.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.common.Logger;

class NewsVideoFullScreenCheckRunnable implements Runnable {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenCheckRunnable(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Logger.debug("isVideoPrepared : " + activity.videoPrepared);
		if (!activity.videoPrepared) {
			activity.onPrepareTimeout();
		}
		activity.replaying = false;
	}
}
