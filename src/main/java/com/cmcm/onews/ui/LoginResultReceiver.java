/*
 * Receives login results for the live blog screen; on a success flag it waits 300 ms and then
 * focuses the comment box and opens the keyboard.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver extends BroadcastReceiver {
    final NewsLiveBlogActivity activity;

    LoginResultReceiver(NewsLiveBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra counts as a failed login.
            boolean loginSucceed = intent.getBooleanExtra("login_result", false);
            if (loginSucceed) {
                activity.commentEditText.postDelayed(new LoginFocusRunnable(this), 300);
            }
        }
    }
}
