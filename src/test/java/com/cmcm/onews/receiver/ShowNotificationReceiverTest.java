/*
 * Drives the notification receiver with broadcasts and reads which type the update
 * NotificationManager singleton reports as shown. A show with the download-success extra gives 3,
 * a show with the click extra gives 2, and an unrelated action leaves it at 0.
 */
package com.cmcm.onews.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cmcm.update.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowNotificationReceiverTest {

    /**
     * Delivery runs on the main looper, so each broadcast is followed by idling it, letting the
     * receiver finish before the asserts.
     */
    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showActionPutsUpTheUpdateNotificationAndATapShowsItAgain() {
        // The singleton keeps its state from other tests, so it starts dismissed.
        NotificationManager.getInstance().dismiss();
        broadcast(new Intent("com.cmcm.newsindia.action_show_notification")
                .putExtra("extra_download_success_notification", true));
        assertEquals(3, NotificationManager.getInstance().getShownType());

        broadcast(new Intent("com.cmcm.newsindia.action_show_notification")
                .putExtra("com.cmcm.newsindia.action_click_notification", true));
        assertEquals(2, NotificationManager.getInstance().getShownType());

        // Dismissing first means a 0 afterwards shows the unrelated action posted nothing.
        NotificationManager.getInstance().dismiss();
        broadcast(new Intent("com.cmcm.newsindia.other"));
        assertEquals(0, NotificationManager.getInstance().getShownType());
    }
}
