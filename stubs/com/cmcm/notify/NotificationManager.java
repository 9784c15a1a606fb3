// Stand-in for the notification SDK's in-app banner host: it shows no banners.
package com.cmcm.notify;

import android.app.Activity;

public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    /** Would let the SDK show its banners over this activity. */
    public void register(Activity activity) {
    }

    public void unregister() {
    }
}
