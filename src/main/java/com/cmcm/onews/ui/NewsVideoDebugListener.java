/*
 * Click handler that opens the debug detail result screen with the current news item's content id
 * and the activity's stored detail result.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.ui.debug.NewsDebugDetailResultActivity;

class NewsVideoDebugListener implements View.OnClickListener {

	final NewsVideoActivity activity;

	NewsVideoDebugListener(NewsVideoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NewsDebugDetailResultActivity.start(activity, activity.news.getContentId(), activity.detailResult);
	}
}
