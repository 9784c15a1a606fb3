/*
 * Callback for loading further comments after one given comment. The handler passes a successful
 * response to displayComments, while a failure takes that comment's id out of the fragment's
 * mCommentLastCids and sends no message.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;

/**
 * The load-more indicator is hidden whatever the outcome. On success the response goes to the
 * handler as MESAGGE_COMMENT with type 257.
 */
class CommentLoadCallback2 extends CommentRequestCallback{
    final CommentItem comment;
    final NewsOnePageDetailFragment fragment;
    CommentLoadCallback2(NewsOnePageDetailFragment fragment, CommentItem comment){
        this.fragment = fragment;
        this.comment = comment;
    }
    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        this.fragment.hideLoadMore();
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 257);
            msg.setData(bundle);
            msg.obj = response;
            msg.what = NewsOnePageDetailFragment.MESAGGE_COMMENT;
            // With no handler the successful response is dropped.
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendMessage(msg);
            }
        } else {
            // Failure leaves the list display untouched; only the id bookkeeping changes.
            this.fragment.mCommentLastCids.remove(this.comment.getId());
        }
    }
}
