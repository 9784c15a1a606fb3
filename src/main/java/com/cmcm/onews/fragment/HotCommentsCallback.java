package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.comment.CommentRequestCallback;

/**
 * Forwards a successful hot comments reply to the live blog fragment's handler. The message
 * carries the whole response object as obj, and the handler tells it apart by the type value in
 * its data bundle.
 */
class HotCommentsCallback extends CommentRequestCallback {

    final NewsLiveBlogCommentFragment fragment;

    HotCommentsCallback(NewsLiveBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        // Uses MESAGGE_COMMENT with type 256; CommentAddCallback uses the same what with type 258.
        // Failures are ignored.
        if (response.isSuccess()) {
            // A fresh Message is needed per reply, because a Message that has been sent stays
            // owned by the queue until it is handled.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("type", 256);
            msg.setData(data);
            msg.obj = response;
            msg.what = NewsLiveBlogCommentFragment.MESAGGE_COMMENT;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
        }
    }
}
