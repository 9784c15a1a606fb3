package com.cmcm.onews.fragment;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.common.NewsSdk;

/**
 * Records a like for one comment of the fragment's news item through NewsSdk, on whatever thread
 * runs this task.
 */
class RecordCommentTask implements Runnable {
    final NewsLiveBlogCommentFragment fragment;
    final CommentItem item;

    RecordCommentTask(NewsLiveBlogCommentFragment fragment, CommentItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        NewsSdk.INSTAMCE.likeComment(fragment.mONews.getItemId(), item.getId());
    }
}
