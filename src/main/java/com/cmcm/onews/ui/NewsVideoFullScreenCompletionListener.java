/*
 * Media player completion callback that logs the event and leaves the full-screen screen through
 * exit once playback ends.
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;

class NewsVideoFullScreenCompletionListener implements MediaPlayer.OnCompletionListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenCompletionListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.logDebug("suj", "onCompletion");
		activity.exit();
	}
}
