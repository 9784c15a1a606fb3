/*
 * Runnable that asks the detail activity to refresh its content when run.
 */
package com.cmcm.onews.ui;

class DetailRefreshRunnable implements Runnable {

	final NewsWebViewDetailActivity activity;
	
	DetailRefreshRunnable(NewsWebViewDetailActivity act) {
		activity = act;
	}
	
	@Override public void run() {
		activity.refreshDetail();
	}
}
