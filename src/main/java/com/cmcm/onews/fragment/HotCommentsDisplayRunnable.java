/*
 * Hands a loaded hot-comment list to its owner's fragment for display. HotCommentsLoadRunnable
 * posts it to the fragment's handler.
 */
package com.cmcm.onews.fragment;

import java.util.List;

class HotCommentsDisplayRunnable implements Runnable {
	final List comments;

	final HotCommentsLoadRunnable owner;

	HotCommentsDisplayRunnable(HotCommentsLoadRunnable owner, List comments) {
		this.owner = owner;
		this.comments = comments;
	}

	@Override
	public void run() {
		owner.fragment.displayHotComments(comments);
	}

}
