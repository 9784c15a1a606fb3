/*
 * Runs comment results and timed actions for NewsDirectCommentsFragment on the handler's thread.
 * It holds the fragment through a weak reference, so queued messages do not keep it alive, and
 * messages that arrive after it is collected are dropped. Each message code maps to one or two
 * fragment calls.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Message;

import com.cmcm.c.model.BaseResponse;

import java.lang.ref.WeakReference;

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
        // obj is cast for every code, but MESSAGE_DELAY_REFRESH and MESSAGE_STOKEN_INVALID do not
        // use it.
        BaseResponse response = (BaseResponse)message.obj;
        switch(message.what) {
            // Both update the online count first. MESSAGE_ALL_COMMENT shows all comments, and
            // MESSAGE_REFRESH_ADD shows a refresh.
            case NewsDirectCommentsFragment.MESSAGE_ALL_COMMENT:
                fragment.notifyOnLineNum(response);
                fragment.displayAllComments(response);
                break;
            // A delayed refresh message starts a new comment load.
            case NewsDirectCommentsFragment.MESSAGE_DELAY_REFRESH:
                fragment.loadComments();
                break;
            case NewsDirectCommentsFragment.MESSAGE_REFRESH_ADD:
                fragment.notifyOnLineNum(response);
                fragment.displayRefreshComments(response);
                break;
            // When the stored token is reported invalid, it calls login(false) and then updates
            // the comment hint with false.
            case NewsDirectCommentsFragment.MESSAGE_STOKEN_INVALID:
                fragment.login(false);
                fragment.notifyCommentHint(false);
                break;
            default:
                break;
        }

    }
}
