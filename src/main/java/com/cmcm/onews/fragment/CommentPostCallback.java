/*
 * Callback for posting a comment on the detail page. The message it builds carries type 256, which
 * DetailHandler passes with the response to the fragment's displayComments.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

/**
 * On success the response goes to the handler as MESAGGE_COMMENT. A failed post sends nothing.
 */
class CommentPostCallback extends CommentRequestCallback {
    final NewsOnePageDetailFragment fragment;
    CommentPostCallback(NewsOnePageDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 256);
            msg.setData(bundle);
            msg.obj = response;
            msg.what = NewsOnePageDetailFragment.MESAGGE_COMMENT;
            // A null handler drops the message without any error.
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendMessage(msg);
            }
        }
    }
    
}
