/*
 * Runnable that applies the activity's fixInputMethodLeak helper to that activity when run.
 */
package com.cmcm.onews.ui;

class NewsActivityRunnable implements Runnable {

	final NewsActivity activity;
	
	NewsActivityRunnable(NewsActivity act) {
		activity = act;
	}
	
	@Override public void run() {
		NewsActivity.fixInputMethodLeak(activity);
	}
}
