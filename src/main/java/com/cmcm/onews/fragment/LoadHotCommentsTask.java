package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.common.NewsSdk;

/**
 * Fetches hot comments for the fragment's news item on whatever thread runs this task. It posts
 * them to mHandler for display only when the list is non-null and non-empty, so mHandler must
 * already be set.
 */
class LoadHotCommentsTask implements Runnable {

    final NewsLiveBlogCommentFragment fragment;

    LoadHotCommentsTask(NewsLiveBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List comments = NewsSdk.INSTAMCE.getHotComments(fragment.mONews.getItemId());
        if (comments != null && !comments.isEmpty()) {
            fragment.mHandler.post(new DisplayHotCommentsTask(this, comments));
        }
    }
}
