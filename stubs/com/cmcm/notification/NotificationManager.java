// Stand-in for the CM notification SDK's start-up: it has no server to register with here, so start() does nothing.
package com.cmcm.notification;

public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
