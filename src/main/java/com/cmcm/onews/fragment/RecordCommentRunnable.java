/*
 * Sends a like for one comment on the fragment's current news through the SDK, keyed by content id
 * and comment id.
 */
package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.common.NewsSdk;

class RecordCommentRunnable implements Runnable {
	final NewsOnePageVideoFragment fragment;

	final CommentItem comment;

	RecordCommentRunnable(NewsOnePageVideoFragment fragment, CommentItem comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void run() {
		NewsSdk.INSTAMCE.likeComment(fragment.mONews.getContentId(), comment.getId());
	}

}
