/*
 * Handles the reply to loading more floor replies under one comment. A successful reply goes to
 * the fragment's handler as MESAGGE_COMMENT_FLOOR along with the comment's id, and a failed reply
 * is reported to the fragment for that comment.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;

class MoreFloorCallback extends CommentRequestCallback {
    final NewsOnePageVideoFragment fragment;
    final CommentItem comment;

    MoreFloorCallback(NewsOnePageVideoFragment fragment, CommentItem comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    protected void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
        if (baseResponse.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // The cid lets displayMoreFloorComments, reached through MESAGGE_COMMENT_FLOOR, find
            // the comment to update.
            bundle.putString("cid", comment.getId());
            msg.setData(bundle);
            msg.obj = baseResponse;
            msg.what = NewsOnePageVideoFragment.MESAGGE_COMMENT_FLOOR;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
        } else {
            // The failure path calls the fragment directly rather than through the handler, so it
            // runs on the thread that delivered the reply.
            fragment.notifyMoreFailed(comment);
        }
    }
}
