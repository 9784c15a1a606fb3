/*
 * Banner callback for the news screen. Dismissing hides the dislike layout when one exists, and
 * banner clicks do nothing.
 */
package com.cmcm.onews.ui;

import android.view.View;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.widget.BannerCallback;

class NewsActivityBannerCallback implements BannerCallback {

	final NewsActivity activity;
	
	NewsActivityBannerCallback(NewsActivity act) {
		activity = act;
	}
	
	@Override
	public void onDismiss() {
		if (activity.dislikeLayout != null) {
			activity.dislikeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBannerClick(NewsItem item, ONewsScenario scenario) {
	}
}
