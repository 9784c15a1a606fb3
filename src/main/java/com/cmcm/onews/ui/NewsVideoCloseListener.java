/*
 * Click handler for the close control that calls the video activity's close method.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoCloseListener implements View.OnClickListener {

	final NewsVideoActivity activity;

	NewsVideoCloseListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.close();
	}
}
