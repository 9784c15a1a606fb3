/*
 * Click handler that closes the video activity through its close method.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoBackListener implements View.OnClickListener {

	final NewsVideoActivity activity;

	NewsVideoBackListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.close();
	}
}
