/*
 * Sends the system connectivity broadcast and checks that the receiver passes it on as a start of
 * the local service carrying the same action.
 */
package com.cmcm.onews.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cmcm.onews.fragment.NewsSettingFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangeBroadcastReceiverTest {
    @Test
    public void aConnectivityChangeIsHandedToTheLocalService() {
        Application app = RuntimeEnvironment.getApplication();
        // Earlier service starts are cleared so that the start read back is the one this broadcast
        // caused.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery waits on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, NewsSettingFragmentTest.nextLocalServiceStart().getAction());
    }
}
