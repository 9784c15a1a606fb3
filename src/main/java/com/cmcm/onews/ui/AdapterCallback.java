/*
 * Bridges video card events to the list adapter. Playback is allowed only while the adapter's
 * header is visible, and a newly played card is reported through a delayed AdapterAddRunnable.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.card.NewsItemViewHolder2;
import com.cmcm.onews.ui.card.VideoCard;
import com.cmcm.onews.ui.card.VideoCardListener;
import com.cmcm.onews.util.ReportThread;

class AdapterCallback implements VideoCardListener {

	final NewsListAdapter3 owner;
	
	AdapterCallback(NewsListAdapter3 adapter) {
		owner = adapter;
	}

	@Override
	public boolean isPlayable() {
		return owner.isHeaderVisible();
	}

	@Override
	public void onVideoStateChanged(VideoCard item, NewsItemViewHolder2 holder) {
		owner.onItemPlayed(item, holder);
		item.setPlaying(true);
		// The key goes into excludedCards before posting. A later play of the same card, or of one
		// already in impressionCards, schedules no second report.
		if (!owner.excludedCards.containsKey(item.getItemKey()) && !owner.impressionCards.containsKey(item.getItemKey())) {
	        owner.excludedCards.put(item.getItemKey(), item);
	        ReportThread.postDelayed(new AdapterAddRunnable(this, item), 100L);
		}
	}
}
