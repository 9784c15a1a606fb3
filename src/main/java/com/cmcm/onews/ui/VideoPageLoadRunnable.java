package com.cmcm.onews.ui;

import com.cmcm.onews.storage.ConfigStorage;

class VideoPageLoadRunnable implements Runnable {

	final NewsOnePageVideoActivity owner;

	VideoPageLoadRunnable(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Replaces relatedUpack with the value stored for the owner's current scenario.
		this.owner.relatedUpack = ConfigStorage.getInstance()
				.query(this.owner.scenario).getRelatedUpack();
	}
}
