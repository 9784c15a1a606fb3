/*
 * Handles the server reply to adding a comment from the video page fragment. On success it posts
 * the response to the fragment's handler as a MESAGGE_COMMENT message, tells the fragment the add
 * succeeded and sends a report. On failure it tells the fragment why and sends a failure report
 * instead.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.onews.report.CommentReportBuilder;

class AddCommentCallback2 extends CommentRequestCallback {
    final NewsOnePageVideoFragment fragment;

    final String source;

    AddCommentCallback2(NewsOnePageVideoFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    protected void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
        if (baseResponse.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // Type 258 travels with MESAGGE_COMMENT and tells displayComments which kind of update
            // this is.
            bundle.putInt("type", 258);
            msg.setData(bundle);
            msg.obj = baseResponse;
            msg.what = NewsOnePageVideoFragment.MESAGGE_COMMENT;
            // Without a handler the message is dropped, but the success notice and the report
            // below still run.
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
            fragment.notifyAddSuccess();
            // Both branches report action 1 and type 2 and differ only in result, 1 for success
            // and 2 for failure. A missing news item gives an empty content id.
            new CommentReportBuilder().setAction(1)
                    .setContentId(null == fragment.mONews ? "" : fragment.mONews.getContentId())
                    .setSource(source)
                    .setType(2)
                    .setResult(1).report();
        } else {
            // Reason code 2 marks a rate-limited reply and 1 marks any other failure.
            fragment.notifyAddFailed(baseResponse.isRateLimited() ? 2 : 1);
            new CommentReportBuilder().setAction(1)
                    .setContentId(null == fragment.mONews ? "" : fragment.mONews.getContentId())
                    .setSource(source)
                    .setType(2)
                    .setResult(2).report();
        }
    }
}
