/*
 * Handles the login result broadcast. When the login_result extra is true, it posts
 * DetailFocusRunnable on the comment input to run 300 ms later. A null intent or a false or
 * missing extra is ignored.
 */
package com.cmcm.onews.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DetailLoginReceiver extends BroadcastReceiver {
    final NewsOnePageDetailActivity activity;

    DetailLoginReceiver(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getBooleanExtra("login_result", false)) {
            activity.commentInput.postDelayed(new DetailFocusRunnable(this), 300);
        }
    }
}
