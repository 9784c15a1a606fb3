/*
 * Click handler that finishes the single topic activity.
 */
package com.cmcm.onews.ui;

import android.view.View;

class SingleTopicCloseListener implements View.OnClickListener {

	final NewsSingleTopicActivty activity;

	SingleTopicCloseListener(NewsSingleTopicActivty activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
