/*
 * Click handler that exits the full-screen video screen on a tap of its view.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoFullScreenTapListener implements View.OnClickListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenTapListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.exit();
	}
}
