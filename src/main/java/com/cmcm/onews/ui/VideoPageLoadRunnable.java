package com.cmcm.onews.ui;

import com.cmcm.onews.model.ResponseHeader;
import com.cmcm.onews.storage.ConfigStorage;

class VideoPageLoadRunnable implements Runnable {

	final NewsOnePageVideoActivity owner;

	VideoPageLoadRunnable(NewsOnePageVideoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.scenario == null) {
			return;
		}
		// Replaces relatedUpack with the value stored for the owner's current scenario (none is
		// stored before the scenario's list was loaded once).
		ResponseHeader header = ConfigStorage.getInstance().forScenario(this.owner.scenario);
		if (header != null) {
			this.owner.relatedUpack = header.getUpack();
		}
	}
}
