/*
 * Fetches the preload items for scenario code 29 from the local NewsServer and checks that they
 * were stored. It then asks ActiveWatcher for the preload notification twice. Online it posts
 * nothing; with no active network it posts one on the preload channel whose title counts the
 * stored items, and the preload number is reset to 0.
 */
package com.cmcm.onews.service.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The preload service stores the main channel, and tells of the stored stories once the network is gone. */
@RunWith(RobolectricTestRunner.class)
public class PreloadTest {
    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void preloadedStoriesAreAnnouncedWhenOffline() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ONewsScenario main = ONewsScenario.ofCode((byte) 29);
        // fetchItems returns the items and also writes them to ConfigStorage; the query limit of
        // 200 is above the item count, so the two sizes must match.
        List items = PreloadRequest.fetchItems(main);
        assertFalse(items.isEmpty());
        assertEquals(items.size(), ConfigStorage.getInstance().queryItems(main, 200).size());

        // Both preload flags are switched on so that the network state is the only difference
        // between the two calls below.
        ConfigPreferences.getInstance(app).setPreloadUse(true);
        ConfigPreferences.getInstance(app).setLocalPreload(true);
        ActiveWatcher watcher = ActiveWatcher.getInstance(app);
        watcher.showPreloadNotify();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty()); // online: nothing to tell

        // A null active network info makes the device look offline to code that reads the
        // connectivity service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        watcher.showPreloadNotify();
        Notification shown = shadowOf(nm).getNotification(com.cmcm.onews.util.push.PushNotifier.PRELOAD_CHANNEL);
        // The title is the item count followed by " new stories".
        assertEquals(items.size() + " new stories", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, ConfigPreferences.getInstance(app).getPreloadNumber());
    }
}
