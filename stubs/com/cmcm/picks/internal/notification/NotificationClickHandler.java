// Stand-in for the Picks ad SDK's notification click handler: the SDK posts no ad notifications here, so there is nothing to open.
package com.cmcm.picks.internal.notification;

import android.content.Context;
import android.content.Intent;

public class NotificationClickHandler {
    public static void handle(Context context, Intent intent) {
    }
}
