/*
 * Click handler that asks the video activity to retry.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoRetryListener implements View.OnClickListener {

	final NewsVideoActivity activity;

	NewsVideoRetryListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.retry();
	}
}
