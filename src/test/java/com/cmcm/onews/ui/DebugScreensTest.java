package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsSettingFragmentTest;
import com.cmcm.onews.ui.debug.NewsDebugSettingActivity;
import com.cmcm.onews.util.DebugConfig;
import com.cmcm.onews.util.NewsPreferences;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The debug settings that eight taps on the Me tab's version row open, and what they turn on in an article. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
        // the preferences outlive a test
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).putBoolean("news_debug_setting", false);
        for (String key : new String[] {DebugConfig.OPEN, DebugConfig.SHOW_CONTENT_ID, DebugConfig.FONT_DEBUG,
                DebugConfig.DETAIL_STYLE_DEBUG}) {
            DebugConfig.getInstance().set(key, false);
        }
    }

    /** The Me tab, its version row tapped eight times, and the debug settings screen the taps opened. */
    private static NewsDebugSettingActivity openDebugSettings(NewsActivity activity) throws Exception {
        activity.findViewById(R.id.ll_bottom_me).performClick();
        NewsSettingFragmentTest.settle();
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.onews__setting_version_layout).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        activity.findViewById(R.id.onews__setting_version_layout).performClick();
        return Robolectric.buildActivity(NewsDebugSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void eightTapsOnTheVersionRowOpenTheDebugSettingsWhoseSwitchesAreKept() throws Exception {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class);
        NewsActivity activity = controller.setup().get();
        NewsDebugSettingActivity settings = openDebugSettings(activity);
        CompoundButton open = (CompoundButton) settings.findViewById(R.id.debug_open);
        assertFalse(open.isChecked());
        open.performClick();
        controller.pause().resume();

        // the Me tab's label follows the switch; once unlocked, one tap opens the settings again
        assertEquals(activity.getString(R.string.onews__debug_open),
                ((TextView) activity.findViewById(R.id.setting_debug)).getText().toString());
        activity.findViewById(R.id.onews__setting_version_layout).performClick();
        settings = Robolectric.buildActivity(NewsDebugSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((CompoundButton) settings.findViewById(R.id.debug_open)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.debug_show_content_id)).isChecked());
    }
}
