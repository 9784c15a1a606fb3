/*
 * Posts one local notification at a time. show builds a notification whose tap opens the app's
 * launcher activity, cancels the one recorded in shownId, posts the new one under the given id and
 * records that id. dismiss cancels the recorded one. shownId is plain static state with no
 * locking, and 0 in it means nothing is shown.
 */
package com.cmcm.onews.util.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cmcm.onews.AppContext;

/**
 * The service's local notifications (stories preloaded, stories ready offline): one shows at a
 * time and a tap opens the app.
 */
public class PushNotifier {
    /** The notification ids, also the channel the report names. */
    public static final byte PRELOAD_CHANNEL = 5;
    public static final byte OFFLINE_CHANNEL = 6;
    private static final String CHANNEL = "news";
    /**
     * Id of the notification last posted by show, or 0 when none is showing.
     */
    private static int shownId;

    public static void show(String title, String text, int id) {
        Context context = AppContext.get();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when the package has no launcher entry; the notification is then posted with no tap
        // action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder;
        // From Android 8 a channel is required; creating a channel whose id already exists is
        // allowed and updates its name, which here is the title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_more).setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (open != null) {
            // Using id as the request code keeps the PendingIntents of different ids apart.
            builder.setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // Cancel the previous one first so only one shows; if the same id is passed again, it is
        // cancelled and then posted anew.
        dismiss();
        nm.notify(id, builder.build());
        shownId = id;
    }

    public static void dismiss() {
        if (shownId != 0) {
            ((NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(shownId);
            shownId = 0;
        }
    }
}
