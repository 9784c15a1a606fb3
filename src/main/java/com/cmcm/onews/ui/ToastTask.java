/*
 * Runnable that carries an activity and a text and shows that text as a short toast when run.
 */
package com.cmcm.onews.ui;

import android.widget.Toast;

/** Shows the chat input's submitted text as a toast. */
class ToastTask implements Runnable {
    final NewsDirectSendingActivity activity;
    final String text;

    ToastTask(NewsDirectSendingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // A finishing activity gets no toast, so a post that arrives after leaving the screen is
        // dropped.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
