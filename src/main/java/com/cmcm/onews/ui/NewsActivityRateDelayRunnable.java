/*
 * Creates the rating dialog with its delayed-rating callback and shows it. The dialog is kept in
 * guideHelper, where the callback finds it to dismiss it.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.RateDialog;

class NewsActivityRateDelayRunnable implements Runnable {

	final NewsActivity activity;
	
	NewsActivityRateDelayRunnable(NewsActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.guideHelper = new RateDialog(activity, new RateDelayDialogCallback(this));
		activity.guideHelper.show();
	}
}
