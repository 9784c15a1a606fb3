/*
 * Replay click handler: clears the prepared flag, restarts playback with true, and marks a replay
 * as running.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoFullScreenReplayListener implements View.OnClickListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenReplayListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.videoPrepared = false;
		activity.startPlayback(true);
		activity.replaying = true;
	}
}
