/*
 * Media player prepared callback that sets the prepared flag, which the timeout check and error
 * listener read, and hides the loading view.
 */
package com.cmcm.onews.ui;

import android.media.MediaPlayer;
import android.view.View;

class NewsVideoFullScreenPreparedListener implements MediaPlayer.OnPreparedListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenPreparedListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.logDebug("suj", "onPrepared");
		activity.videoPrepared = true;
		activity.loadingView.setVisibility(View.GONE);
	}
}
