/*
 * Comment request callback that runs the base handling, then reports a rate-limited response to
 * the fragment's handler as MESSAGE_STOKEN_INVALID.
 */
package com.cmcm.onews.fragment;

import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

class CommentResultCallback extends CommentRequestCallback {
    final NewsDirectCommentsFragment fragment;

    @Override
    protected void onResponse(BaseResponse baseresponse) {
        super.onResponse(baseresponse);
        // Only rate-limited responses are forwarded, as MESSAGE_STOKEN_INVALID. Other results end
        // after the base handling.
        if (baseresponse.isRateLimited()) {
            Message message = new Message();
            message.obj = baseresponse;
            message.what = NewsDirectCommentsFragment.MESSAGE_STOKEN_INVALID;
            // With no handler attached, the rate-limit notice is dropped silently.
            if (fragment.handler != null)
                fragment.handler.sendMessage(message);
        }
    }

    CommentResultCallback(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }
}
