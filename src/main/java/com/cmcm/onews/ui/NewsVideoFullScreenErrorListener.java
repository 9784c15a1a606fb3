/*
 * Media player error callback. An I/O error while the network is up makes the activity reconnect.
 * Any other error clears the prepared flag and restarts playback, unless a replay is already
 * running.
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;

import com.cmcm.onews.util.NetworkUtils;

class NewsVideoFullScreenErrorListener implements MediaPlayer.OnErrorListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenErrorListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.logDebug("suj", "onError");
		if (extra == MediaPlayer.MEDIA_ERROR_IO && NetworkUtils.isNetworkAvailable(activity.getBaseContext())) {
			activity.reconnect();
		} else {
			activity.videoPrepared = false;
			if (!activity.replaying) {
				activity.startPlayback(false);
			}
		}
		// Returning true marks the error handled, so the player does not go on to call the
		// completion listener, which would exit.
		return true;
	}
}
