/*
 * Message handler for the location screen that holds the activity only through a WeakReference, so
 * a queued message does not keep a closed screen in memory. Every message falls through to the
 * default branch and returns without acting.
 */
package com.cmcm.onews.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LocationSelectHandler extends Handler {
    private WeakReference activityRef;

    public LocationSelectHandler(NewsLocationSelectActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        if ((this.activityRef != null) && (this.activityRef.get() != null)) {
            NewsLocationSelectActivity activity = (NewsLocationSelectActivity) this.activityRef.get();
            if (activity != null) {
                switch (message.what) {
                    default:
                        return;
                }
            }
        }
    }
}
