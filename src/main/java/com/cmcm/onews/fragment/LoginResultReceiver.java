/*
 * Broadcast receiver that, after a successful login, posts CommentInputFocusRunnable on the
 * comment edit box with a 300 ms delay.
 */
package com.cmcm.onews.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver extends BroadcastReceiver {
    final NewsDirectCommentsFragment fragment;

    LoginResultReceiver(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra reads as false, so only an explicit success acts; a null intent is
            // ignored.
            if (intent.getBooleanExtra("login_result", false)) {
                fragment.inputCommentDefEdit.postDelayed(new CommentInputFocusRunnable(this), 300L);
            }
        }
    }
}
