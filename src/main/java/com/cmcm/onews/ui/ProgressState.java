/*
 * Holds the login page's load progress out of 100. finish marks it done and sets both progress
 * values to the maximum.
 */
package com.cmcm.onews.ui;

class ProgressState {
	
	final NewsWebViewLoginActivity activity;
	private final int maxValue;
	boolean finished;
	int progress;
	int secondaryProgress;
	
	ProgressState(NewsWebViewLoginActivity act) {
		activity = act;
		maxValue = 100;
		finished = false;
		progress = 0;
		secondaryProgress = 0;
	}
	
	public void finish() {
		finished = true;
		progress = maxValue;
		secondaryProgress = maxValue;
	}
}
