/*
 * Builds and shows the rating dialog, keeping it in guideHelper, where RateDialogCallback finds it
 * to dismiss it.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.RateDialog;

class NewsActivityRateRunnable implements Runnable {

	final NewsActivity activity;
	
	NewsActivityRateRunnable(NewsActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.guideHelper = new RateDialog(activity, new RateDialogCallback(this));
		activity.guideHelper.show();
	}
}
