/*
 * Clears the loading flag on one comment, then has the comments adapter redraw the whole list so
 * the change shows.
 */
package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;

class CommentUpdateRunnable implements Runnable {
	final NewsOnePageVideoFragment fragment;

	final CommentItem comment;

	CommentUpdateRunnable(NewsOnePageVideoFragment fragment, CommentItem comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void run() {
		comment.setLoading(false);
		fragment.commentsListAdapter.notifyDataSetChanged();
	}

}
