/*
 * Handles the reply to a comment request tied to one CommentItem. A success goes to the fragment's
 * handler as a message carrying the response. A failure calls notifyMoreFailed with that same
 * item, so the fragment can tell which request failed.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;
import com.cmcm.comment.CommentRequestCallback;

class CommentMessageCallback extends CommentRequestCallback {

    final NewsLiveBlogCommentFragment fragment;
    /**
     * This item's id is sent with a successful result, and the item itself is passed back on
     * failure.
     */
    final CommentItem item;

    CommentMessageCallback(NewsLiveBlogCommentFragment fragment, CommentItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        // On success, the comment id goes under "cid" with MESAGGE_COMMENT_FLOOR. If mHandler is
        // null the message is dropped silently.
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("cid", item.getId());
            msg.setData(data);
            msg.obj = response;
            msg.what = NewsLiveBlogCommentFragment.MESAGGE_COMMENT_FLOOR;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
        }else{
            fragment.notifyMoreFailed(item);
        }
    }
}
