// Stand-in for the CM app-update SDK's update notice: with no update server it has no update to show.
package com.cmcm.update;

import android.app.Activity;

public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    /** Would show the SDK's "new version" dialog over the activity. */
    public void showUpdate(Activity activity) {
    }

    /** Would clear the SDK's update notification state before a new check. */
    public void reset() {
    }

    /** Would remove the update notification. */
    public void cancel() {
    }
}
