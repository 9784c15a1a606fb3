/*
 * Banner callback for the base activity. Dismissing hides the overlay and resets its translation.
 * A banner click passes the item and scenario to the activity's list handling, then shows a short
 * toast.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.widget.BannerCallback;

class BaseBannerCallback implements BannerCallback {

	final NewsBaseActivity activity;
	
	BaseBannerCallback(NewsBaseActivity act) {
		activity = act;
	}
	
	@Override
	public void onDismiss() {
		// Translation is reset so the next showing starts from the overlay's laid-out position.
		if (activity.overlayView != null) {
			activity.overlayView.setVisibility(View.GONE);
			activity.overlayView.setTranslationX(0);
			activity.overlayView.setTranslationY(0);
		}
		activity.hideDarkView();
	}

	@Override
	public void onBannerClick(NewsItem item, ONewsScenario scenario) {
		activity.onListDataEvent(item, scenario);
		Toast.makeText(NewsSdk.INSTAMCE.getContext(), R.string.toast_message, Toast.LENGTH_SHORT).show();
	}
}
