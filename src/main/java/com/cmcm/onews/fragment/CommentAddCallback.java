package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;
import com.cmcm.comment.CommentRequestCallback;

class CommentAddCallback extends CommentRequestCallback {

    final NewsLiveBlogCommentFragment fragment;

    CommentAddCallback(NewsLiveBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onResponse(BaseResponse response) {
        super.onResponse(response);
        // Posts what 1016 with type 258. notifyAddSuccess runs even when mHandler is null.
        if (response.isSuccess()) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("type", 258);
            msg.setData(data);
            msg.obj = response;
            msg.what = 1016;
            if (fragment.mHandler != null) {
                fragment.mHandler.sendMessage(msg);
            }
            fragment.notifyAddSuccess();
        } else {
            // Passes 2 when the response is rate limited and 1 for any other failure.
            fragment.notifyAddFailed(response.isRateLimited() ? 2 : 1);
        }
    }
}
