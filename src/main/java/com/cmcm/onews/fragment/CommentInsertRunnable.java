/*
 * Prepends the items of a response to the fragment's comment list and notifies the adapter so the
 * rows redraw. It then scrolls smoothly back to the top, where the new comments now sit.
 */
package com.cmcm.onews.fragment;

import com.cmcm.c.model.BaseResponse;

class CommentInsertRunnable implements Runnable {

    final NewsDirectSendingTextFragment fragment;

    final BaseResponse comment;

    CommentInsertRunnable(NewsDirectSendingTextFragment fragment, BaseResponse comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void run() {
        this.fragment.mListAdapter.addComments(0, this.comment.getItems());
        this.fragment.mListAdapter.notifyDataSetChanged();
        this.fragment.mListView.smoothScrollToPositionFromTop(0, 0);
    }

}
