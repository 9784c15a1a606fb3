package com.cmcm.onews.ui;

class AtlasShowAnimRunnable implements Runnable {
	final NewsSdkAltasActivity activity;

	AtlasShowAnimRunnable(NewsSdkAltasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showAnimator.start();
		// the next toggle runs the second animation
		activity.useSecondAnim = true;
	}
}
