/*
 * Dialog callbacks for full-screen video: confirming starts playback with false passed in, and
 * cancelling exits the screen.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.DialogParams;

class NewsVideoFullScreenControlListener implements DialogParams {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenControlListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.startPlayback(false);
	}
	
	@Override
	public void onCancel() {
		activity.exit();
	}
}
