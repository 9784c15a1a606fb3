/*
 * Runnable whose only action is calling the owner activity's hideNoNet.
 */
package com.cmcm.onews.ui;

class VideoPageDelayedRunnable implements Runnable {

	final NewsOnePageVideoActivity owner;

	VideoPageDelayedRunnable(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.hideNoNet();
	}
}
