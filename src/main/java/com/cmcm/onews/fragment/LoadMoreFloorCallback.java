/*
 * Floor-comment callback bound to one parent comment; the parent's id goes into the bundle under
 * cid so DetailHandler can pass it to displayMoreFloorComments.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;

/**
 * Loads more floor comments for one comment. Success goes to the handler as MESAGGE_COMMENT_FLOOR,
 * and failure goes to notifyMoreFailed.
 */
class LoadMoreFloorCallback extends CommentRequestCallback{
    final CommentItem comment;
    final NewsOnePageDetailFragment fragment;
    LoadMoreFloorCallback(NewsOnePageDetailFragment fragment, CommentItem comment){
        this.fragment = fragment;
        this.comment = comment;
    }
    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("cid", this.comment.getId());
            msg.setData(bundle);
            msg.obj = response;
            msg.what = NewsOnePageDetailFragment.MESAGGE_COMMENT_FLOOR;
            // Without a handler a successful response is dropped, and notifyMoreFailed is not
            // called either.
            if (this.fragment.mHandler != null) {
                this.fragment.mHandler.sendMessage(msg);
            }
        } else {
            // The comment object itself is passed, not just its id.
            this.fragment.notifyMoreFailed(this.comment);
        }
    }

}
