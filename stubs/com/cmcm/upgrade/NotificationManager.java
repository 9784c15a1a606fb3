// Stand-in for the self-update SDK's "new version" notice: with no update service there is none to show.
package com.cmcm.upgrade;

import android.app.Activity;

public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void showUpdate(Activity activity) {
    }
}
