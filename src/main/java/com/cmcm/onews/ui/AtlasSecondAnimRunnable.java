/*
 * Starts hideAnimator, then clears the useSecondAnim flag that AtlasShowAnimRunnable sets when it
 * starts showAnimator.
 */
package com.cmcm.onews.ui;

class AtlasSecondAnimRunnable implements Runnable {
	final NewsSdkAltasActivity activity;

	AtlasSecondAnimRunnable(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideAnimator.start();
		activity.useSecondAnim = false;
	}
}
