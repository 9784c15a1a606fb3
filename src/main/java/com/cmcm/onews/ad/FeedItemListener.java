/*
 * Reply callback for feed cards. It opens the image activity with every seen key, starting at the
 * clicked key's index as returned by FeedAdapter.indexOfKey.
 */
package com.cmcm.onews.ad;

import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.card.ReplyListener;

class FeedItemListener implements ReplyListener {

	final FeedAdapter adapter;
	FeedItemListener(FeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReply(String id) {
		int index = adapter.indexOfKey(id);
		NewsSdkAltasActivity.startImages(adapter.context, adapter.seenKeys, null, null, index);
	}

}
