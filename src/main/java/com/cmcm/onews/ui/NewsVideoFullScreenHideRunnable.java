/*
 * Delayed task that hides the full-screen controls through the touch listener's activity.
 */
package com.cmcm.onews.ui;

class NewsVideoFullScreenHideRunnable implements Runnable {

	final NewsVideoFullScreenTouchListener listener;

	NewsVideoFullScreenHideRunnable(NewsVideoFullScreenTouchListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.hideControls();
	}
}
