package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment weakly so pending messages do not keep it alive. Messages that arrive after
 * it is collected are dropped.
 */
class CommentsHandler extends Handler {

    private WeakReference fragment;

    public CommentsHandler(NewsDirectCommentsFragment fragment) {
        this.fragment = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        if(this.fragment == null || this.fragment.get() == null) {
            return;
        }
        NewsDirectCommentsFragment fragment = (NewsDirectCommentsFragment) this.fragment.get();
        if(fragment == null) {
            return;
        }
        // obj is cast for every code, but 258 and 260 do not use it.
        BaseResponse e = (BaseResponse)message.obj;
        switch(message.what) {
            // 257 and 259 both update the online count first. 257 shows all comments, and 259
            // shows a refresh.
            case 257:
                fragment.notifyOnLineNum(e);
                fragment.displayAllComments(e);
                break;
            case 258:
                fragment.loadComments();
                break;
            case 259:
                fragment.notifyOnLineNum(e);
                fragment.displayRefreshComments(e);
                break;
            case 260:
                fragment.login(false);
                fragment.notifyCommentHint(false);
                break;
            default:
                break;
        }

    }
}
