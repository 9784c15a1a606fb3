/*
 * Turns a score request's response into a message for the full-score activity's handler: a success
 * carries the response so it can be shown, and a failure only leads to the next fetch being
 * scheduled.
 */
package com.cmcm.onews.ui;

import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;

/**
 * Passes the response to the activity's handler: 0 on success, 1 on failure.
 */
class FullScoreRequestCallback extends CommentRequestCallback {
    final NewsFullScoreActivity activity;

    FullScoreRequestCallback(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(BaseResponse r) {
        super.onResponse(r);
        Message result = Message.obtain();
        if (r.isSuccess()) {
            result.what = 0;
            result.obj = r;
        } else {
            result.what = 1;
        }
        // With no handler set, the message is not sent and the response is dropped.
        if (activity.handler != null) {
            activity.handler.sendMessage(result);
        }
    }
}
