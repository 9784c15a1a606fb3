/*
 * Handles the server's answer to adding a comment for the detail fragment. On success it posts the
 * response to the fragment's handler as MESAGGE_COMMENT with type 258, calls notifyAddSuccess and
 * sends a CommentReport with state 1. On failure it passes an error code to notifyAddFailed and
 * reports state 2. Both reports carry action 1, type 2, the news content id and the stored comment
 * id.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.onews.report.CommentReport;

class AddCommentCallback extends CommentRequestCallback{
    /**
     * Used only as the report target id and stored as given.
     */
    final String commentId;
    final NewsOnePageDetailFragment fragment;
    AddCommentCallback(NewsOnePageDetailFragment fragment, String commentId){
        this.fragment = fragment;
        this.commentId = commentId;
    }
    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 258);
            msg.setData(bundle);
            msg.obj = response;
            msg.what = NewsOnePageDetailFragment.MESAGGE_COMMENT;
            // With no handler the message is dropped, but notifyAddSuccess and the report still
            // run.
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendMessage(msg);
            }
            this.fragment.notifyAddSuccess();


            new CommentReport()
            .setAction(1)
                .setContentId(this.fragment.mONews == null ? "" : this.fragment.mONews.getContentId())
                .setTargetId(this.commentId)
                .setType(2)
                .setState(1)
                .report();
        } else {
            // Error code 2 when the response is rate limited, otherwise 1.
            this.fragment.notifyAddFailed(
                    response.isRateLimited() ? 
                            2 : 
                                1);

            new CommentReport()
            .setAction(1)
                .setContentId(this.fragment.mONews == null ? "" : this.fragment.mONews.getContentId())
                .setTargetId(this.commentId)
                .setType(2)
                .setState(2)
                .report();
        }
    }

}
