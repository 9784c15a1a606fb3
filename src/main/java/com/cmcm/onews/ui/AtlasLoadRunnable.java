/*
 * Shows the given text as a tip on the atlas screen when run, so it can be posted.
 */
package com.cmcm.onews.ui;

class AtlasLoadRunnable implements Runnable {
	final NewsSdkAltasActivity activity;
	final String text;

	AtlasLoadRunnable(NewsSdkAltasActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		activity.showTip(text);
	}
}
