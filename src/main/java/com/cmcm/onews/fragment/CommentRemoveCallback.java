package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.comment.CommentRequestCallback;
import com.cmcm.c.model.BaseResponse;
import com.cmcm.c.model.CommentItem;

/**
 * Handles the reply to a request for the comments after one comment (the next page). The
 * load-more indicator is hidden on success and failure alike.
 */
class CommentRemoveCallback extends CommentRequestCallback {

    final NewsOnePageVideoFragment fragment;
    final CommentItem comment;

    CommentRemoveCallback(NewsOnePageVideoFragment fragment, CommentItem comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    protected void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
        fragment.hideLoadMore();
        if (baseResponse.isSuccess()) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // Type 257 travels with MESAGGE_COMMENT so displayComments can tell this update from
            // types 256 and 258.
            bundle.putInt("type", 257);
            msg.setData(bundle);
            msg.obj = baseResponse;
            msg.what = NewsOnePageVideoFragment.MESAGGE_COMMENT;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
        } else {
            // On failure the comment's cid is removed from mCommentLastCids.
            fragment.mCommentLastCids.remove(comment.getId());
        }
    }
}
