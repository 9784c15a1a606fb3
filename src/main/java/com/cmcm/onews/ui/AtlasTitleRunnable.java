package com.cmcm.onews.ui;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ResourceUtil;

/** Posted after a failed detail load: tells the user. */
class AtlasTitleRunnable implements Runnable {
	final NewsSdkAltasActivity activity;

	AtlasTitleRunnable(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTip(ResourceUtil.getString(activity, R.string.loadFailed));
	}
}
