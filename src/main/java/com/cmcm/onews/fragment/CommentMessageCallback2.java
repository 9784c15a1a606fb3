/*
 * Comment request callback that forwards every response to the fragment's handler under the
 * message code given at construction.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

class CommentMessageCallback2 extends CommentRequestCallback {
    final int what;
    final NewsDirectCommentsFragment fragment;

    CommentMessageCallback2(NewsDirectCommentsFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    protected void onResponse(BaseResponse baseresponse) {
        super.onResponse(baseresponse);
        // The Bundle stays empty and the response travels in obj; with no handler, the message is
        // dropped.
        Bundle bundle = new Bundle();
        Message message = new Message();
        message.setData(bundle);
        message.obj = baseresponse;
        message.what = what;
        if (fragment.handler != null)
            fragment.handler.sendMessage(message);
    }
}
