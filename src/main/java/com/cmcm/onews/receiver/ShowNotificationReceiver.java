/*
 * Acts only on the show-notification action. It resets the update NotificationManager singleton,
 * then either shows a notification whose flag comes from an intent extra, or, for a click, shows
 * notification 2, dismissing first when nothing is visible.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.update.NotificationManager;
import com.cmcm.onews.common.Logger;

public class ShowNotificationReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        String action = intent.getAction();
        // The click flag is read before the action check and defaults to false, so a broadcast
        // without this extra takes the plain show path.
        boolean isClick = intent.getBooleanExtra("com.cmcm.newsindia.action_click_notification", false);
        if ("com.cmcm.newsindia.action_show_notification".equals(action)) {
            Logger.log("ShowNotificationReceiver");
            NotificationManager notificationManager = NotificationManager.getInstance();
            notificationManager.reset();
            if(!isClick) {
                boolean showInstallNotification = intent.getBooleanExtra("extra_download_success_notification", false);
                notificationManager.showNotification(context, showInstallNotification);
            } else {
                // When nothing is visible, any stale state is dismissed and 2 is shown with false;
                // when it is visible, 2 is shown again with true.
                if(!notificationManager.isVisible(context)) {
                    notificationManager.dismiss();
                    notificationManager.showNotification(2, false);
                } else {
                    notificationManager.showNotification(2, true);
                }
            }
        }
    }
}
