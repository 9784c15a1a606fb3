package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;

/**
 * Clears a comment item's loading flag, then notifies the whole comments adapter so that the
 * change is redrawn.
 */
class CommentRefreshTask implements Runnable{
	final NewsLiveBlogCommentFragment fragment;
	final CommentItem item;
	
	CommentRefreshTask(NewsLiveBlogCommentFragment fragment, CommentItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void run(){
        item.setLoading(false);
		fragment.commentsListAdapter.notifyDataSetChanged();
	}
}
