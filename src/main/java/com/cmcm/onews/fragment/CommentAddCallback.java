/*
 * Handles the server reply to adding a comment for the live blog comment fragment. On failure it
 * reports COMMENT_STOKEN_ERROR when the reply is rate limited, and COMMENT_COMMON_ERROR for
 * anything else.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.comment.CommentRequestCallback;

class CommentAddCallback extends CommentRequestCallback {

    final NewsLiveBlogCommentFragment fragment;

    CommentAddCallback(NewsLiveBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        // Posts MESAGGE_COMMENT with type 258. notifyAddSuccess runs even when mHandler is null.
        if (response.isSuccess()) {
            // A new Message is built for each reply, because a sent Message belongs to the queue
            // until it is handled.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("type", 258);
            msg.setData(data);
            msg.obj = response;
            msg.what = NewsLiveBlogCommentFragment.MESAGGE_COMMENT;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
            fragment.notifyAddSuccess();
        } else {
            fragment.notifyAddFailed(response.isRateLimited()
                    ? NewsLiveBlogCommentFragment.COMMENT_STOKEN_ERROR
                    : NewsLiveBlogCommentFragment.COMMENT_COMMON_ERROR);
        }
    }
}
