/*
 * Clears the loading flag on one comment, then redraws the fragment's comment list so the adapter
 * shows the changed flag; the adapter must exist when this runs.
 */
package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;

class RefreshCommentsRunnable implements Runnable{
    final CommentItem comment;
    final NewsOnePageDetailFragment fragment;
    RefreshCommentsRunnable(NewsOnePageDetailFragment fragment, CommentItem comment){
        this.fragment = fragment;
        this.comment = comment;
    }
    @Override
    public void run() {
        this.comment.setLoading(false);
        this.fragment.commentsListAdapter.notifyDataSetChanged();
        
    }

}
