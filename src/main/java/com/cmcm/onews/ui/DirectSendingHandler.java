/*
 * Handler bound to the direct-sending activity through a weak reference, so messages still queued
 * do not keep the activity from being garbage collected.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler
 */
class DirectSendingHandler extends Handler {
    private WeakReference activityRef;

    public DirectSendingHandler(NewsDirectSendingActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the activity is collected stops at this check.
        if (activityRef != null && activityRef.get() != null) {
            NewsDirectSendingActivity activity = (NewsDirectSendingActivity) activityRef.get();
            if (activity != null) {

            }
        }
    }
}
