/*
 * Waits for the dislike layout to get a nonzero height, then anchors it at the given positions. It
 * unregisters itself afterward, so anchoring happens once.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class NewsActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final NewsActivity activity;
	final int[] positions;
	
	NewsActivityLayoutListener(NewsActivity act, int[] location) {
		activity = act;
		positions = location;
	}
	
	@Override
	public void onGlobalLayout() {
		if (activity.dislikeLayout.getHeight() > 0) {
			activity.onDislikeAnchored(positions);
			activity.dislikeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
