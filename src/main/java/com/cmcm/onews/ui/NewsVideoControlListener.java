/*
 * Dialog callbacks for the video screen: confirming starts playback and sets the static
 * user-confirmed flag, and cancelling closes the activity.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.DialogParams;

class NewsVideoControlListener implements DialogParams {

	final NewsVideoActivity activity;

	NewsVideoControlListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.startPlay();
		NewsVideoActivity.sUserConfirmed = true;
	}
	
	@Override
	public void onCancel() {
		activity.close();
	}
}
