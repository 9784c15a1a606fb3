// Stand-in for the CM app-update SDK's update notice: it keeps which update notification is shown; it posts none.
package com.cmcm.update;

import android.content.Context;

public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    /** The type of the update notification on show (1 new version, 2 after a tap, 3 ready to install), 0 for none. */
    private int shownType;

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    /** Would clear the SDK's update notification state before a new check. */
    public void reset() {
    }

    /** Removes the update notification. */
    public void cancel() {
        shownType = 0;
    }

    public void dismiss() {
        shownType = 0;
    }

    /** Shows the "new version" notification, or the "ready to install" one once the download succeeded. */
    public void showNotification(Context context, boolean installReady) {
        shownType = installReady ? 3 : 1;
    }

    public void showNotification(int type, boolean stillShown) {
        shownType = type;
    }

    public boolean isVisible(Context context) {
        return shownType != 0;
    }

    public int getShownType() {
        return shownType;
    }
}
