/*
 * Fetches the hot comments for the fragment's current news by content id, then posts their display
 * to the fragment's handler.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.common.NewsSdk;

class HotCommentsLoadRunnable implements Runnable {
	final NewsOnePageVideoFragment fragment;

	HotCommentsLoadRunnable(NewsOnePageVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		List<CommentItem> hots = NewsSdk.INSTAMCE.getHotComments(
				fragment.mONews.getContentId());
		// A null or empty result posts nothing, so the current display stays as it is.
		if ((hots != null) && !hots.isEmpty()) {
			fragment.mHandler.post(new HotCommentsDisplayRunnable(this, hots));
		}
	}

}
