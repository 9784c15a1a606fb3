/*
 * Handler that hands comment query results back to a live-blog comment fragment. One message kind
 * shows a list of comments along with a "type" extra. The other shows more floor comments for the
 * comment named by the "cid" extra. The fragment is held weakly, so a message that arrives after
 * it is collected is ignored, including the call to super.
 */
package com.cmcm.onews.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;

class CommentMessageHandler extends Handler {
    private final WeakReference fragmentRef;

    public CommentMessageHandler(NewsLiveBlogCommentFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        NewsLiveBlogCommentFragment fragment = (NewsLiveBlogCommentFragment) this.fragmentRef.get();
        if (fragment != null) {
            // Message.getData creates an empty Bundle when none was set, so the extras reads below
            // still run; getString then yields null.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // obj must be a BaseResponse; "type" reads as 0 when the bundle lacks it.
                case NewsLiveBlogCommentFragment.MESAGGE_COMMENT:
                    fragment.displayComments((BaseResponse) msg.obj, bundle.getInt("type"));
                    break;
                // obj must be a BaseResponse, and "cid" names the comment.
                case NewsLiveBlogCommentFragment.MESAGGE_COMMENT_FLOOR:
                    fragment.displayMoreFloorComments((BaseResponse) msg.obj, bundle.getString("cid"));
                    break;
            }
            // Other message kinds still reach super.handleMessage, but only while the fragment is
            // alive.
            super.handleMessage(msg);
        }
    }
}
