/*
 * Click handler for the full-screen back control; it leaves the screen through the activity's exit
 * method.
 */
package com.cmcm.onews.ui;

import android.view.View;

class NewsVideoFullScreenBackListener implements View.OnClickListener {

	final NewsVideoFullScreenActivity activity;

	NewsVideoFullScreenBackListener(NewsVideoFullScreenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.exit();
	}
}
