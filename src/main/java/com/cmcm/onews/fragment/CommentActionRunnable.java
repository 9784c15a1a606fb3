package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.common.NewsSdk;

/**
 * Calls likeComment with the news content id and this comment's cid, so mONews must be set.
 */
class CommentActionRunnable implements Runnable{
    final CommentItem comment;
    final NewsOnePageDetailFragment fragment;
    CommentActionRunnable(NewsOnePageDetailFragment fragment, CommentItem comment){
        this.fragment = fragment;
        this.comment = comment;
    }
    @Override
    public void run() {
        NewsSdk.INSTAMCE.likeComment(this.fragment.mONews.getContentId(), this.comment.getId());
    }
    
}
