/*
 * Covers the launcher's first and later launches, with NewsServer running for the whole class.
 * ConfigPreferences and ConfigManager live for the whole process, so firstInstall sets the
 * user-guide flag back to true. It also clears ConfigManager's static instance field by
 * reflection. Each test thus sees the guide pending and builds its own ConfigManager. launch
 * builds MainActivity and advances the main looper two seconds of simulated time so the splash's
 * delayed work runs. Tests then check the splash fragment, the started intent and the saved
 * preferences.
 */
package com.cmcm.newsindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.fragment.NewsBaseSplFragment;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NewsPreferences;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import newsserver.NewsServer;

/** The launcher: splash, language choice, second launch, back key offline, launch count and shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    @Before
    public void firstInstall() throws Exception {
        // ConfigPreferences and ConfigManager are process-wide singletons: undo what an earlier test did.
        ConfigPreferences.getInstance(app()).putBoolean("news_user_guide_us", true);
        // Setting the static field to null makes the next getInstance build a new ConfigManager,
        // so no test reuses the object an earlier test left behind.
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static NewsBaseSplFragment splash(MainActivity activity) {
        // The splash is added under the tag NewsBaseSplFragment, and mIsShowLanguage is read
        // straight from its field.
        return (NewsBaseSplFragment) activity.getSupportFragmentManager().findFragmentByTag("NewsBaseSplFragment");
    }

    @Test
    public void firstLaunchShowsTheLanguageChoice() {
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.choose_language_en));
        assertTrue(splash(activity).mIsShowLanguage);
        // While the language choice shows, no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRotationKeepsOneSplash() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys and rebuilds the activity as a rotation does; if onCreate added a
        // splash even when one is restored, the count would be two, so it must be exactly one.
        screen.recreate();
        int splashes = 0;
        for (Object fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsBaseSplFragment) {
                splashes++;
            }
        }
        assertEquals(1, splashes);
    }

    @Test
    public void choosingEnglishSavesItSyncsChannelsAndOpensTheNews() {
        MainActivity activity = launch();
        activity.findViewById(R.id.choose_language_en).performClick();
        // The choice is saved and the channels are fetched on BackgroundThread; idling its looper
        // runs that work before the checks.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();

        assertEquals("en", ConfigPreferences.getInstance(app()).loadLocale(app()).getLanguage());
        assertFalse(ConfigPreferences.getInstance(app()).isUserGuideUs());
        // The guide flag is now false and the cloud channel list has been filled.
        assertFalse(NewsPreferences.getInstance(app()).getCategoryCloud().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondLaunchSkipsTheChoice() {
        // With the guide flag reset, launch goes straight to NewsActivity and the language view is
        // never inflated.
        ConfigPreferences.getInstance(app()).resetUsGuide();
        MainActivity activity = launch();
        assertNull(activity.findViewById(R.id.choose_language_en));
        assertEquals(NewsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheLanguageViewOnlyWhileOffline() {
        MainActivity activity = launch();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Online, back is ignored while the language view shows.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertFalse(activity.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, and back then finishes the
        // activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchesAreCountedAndTheShortcutIsMadeOnce() {
        // Two launches bring the count to 2, yet only one pinned shortcut exists, so the second
        // launch does not add another.
        launch();
        launch();
        ConfigManager config = ConfigManager.getInstance(app());
        assertEquals(2, config.getLaunchCount());
        assertTrue(config.isShortcutCreated());
        assertTrue(config.isFirstShortcutDone());
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("Daily Headlines", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        boolean uninstalled = false;
        // An uninstall-shortcut broadcast was also sent; |= keeps the flag true once any intent
        // matches.
        for (Intent intent : shadowOf((Application) app()).getBroadcastIntents()) {
            uninstalled |= "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(intent.getAction());
        }
        assertTrue(uninstalled);
    }
}
