/*
 * Receives the reply to a comment request from the video page fragment and forwards replies to the
 * fragment's handler for display.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

/**
 * On success, posts the response as MESAGGE_COMMENT with type 256. A failed reply sends nothing.
 */
class CommentPostCallback2 extends CommentRequestCallback{
    final NewsOnePageVideoFragment fragment;

    CommentPostCallback2(NewsOnePageVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
        if (baseResponse.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 256);
            msg.setData(bundle);
            msg.obj = baseResponse;
            msg.what = NewsOnePageVideoFragment.MESAGGE_COMMENT;
            // Without a handler the reply is dropped silently, since there is no other path to the
            // fragment.
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
        }
    }
}
