/*
 * Reports one video card as an impression for the adapter's scenario. It is run after a delay once
 * the card starts playing.
 */
package com.cmcm.onews.ui;

import java.util.ArrayList;
import java.util.List;

import com.cmcm.onews.ui.card.NewsReporter;
import com.cmcm.onews.ui.card.VideoCard;

class AdapterAddRunnable implements Runnable {

	final AdapterCallback parent;
	final VideoCard item;
	
	AdapterAddRunnable(AdapterCallback cb, VideoCard card) {
		parent = cb;
		item = card;
	}
	
	@Override
	public void run() {
		List impressions = new ArrayList();
		impressions.add(item);
		// With no scenario, nothing is reported. The card still stays recorded in excludedCards.
		if (parent.owner.getScenario() != null) {
				NewsReporter.reportItems(parent.owner.getScenario(), impressions);
		}
	}
}
