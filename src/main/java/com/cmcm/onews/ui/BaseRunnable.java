/*
 * Runnable that calls the activity's updateState when run.
 */
package com.cmcm.onews.ui;

class BaseRunnable implements Runnable {

	final NewsBaseActivity activity;
	
	BaseRunnable(NewsBaseActivity act) {
		activity = act;
	}
	@Override
	public void run() {
		activity.updateState();
	}
}
