/*
 * Drives the settings screen under Robolectric against a store that holds two stories for the
 * first active channel. Setup saves a parsed response through ConfigStorage before the activity is
 * built, so the cache-size label and the clear-cache action have stored news to work on. Each test
 * clicks a row and then a control in the dialog that row opens. Before asserting, it drains
 * pending work with the settle, runLocalService and nextLocalServiceStart helpers shared from
 * NewsSettingFragmentTest.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cmcm.onews.fragment.NewsSettingFragmentTest.nextLocalServiceStart;
import static com.cmcm.onews.fragment.NewsSettingFragmentTest.runLocalService;
import static com.cmcm.onews.fragment.NewsSettingFragmentTest.settle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    private ONewsScenario channel;
    private NewsSettingActivity screen;

    @Before
    public void storeTwoStoriesAndOpenTheScreen() throws Exception {
        // The stories are stored under this scenario and queried back under it in the clear-cache
        // test, so getActiveScenarios must return at least one entry.
        channel = (ONewsScenario) ONewsScenarioManager.getInstance().getActiveScenarios().get(0);
        ONewsResponse response = new ONewsResponse();
        // The response holds two items, with content ids "a" and "b", so the store is not empty
        // when the screen first reads it.
        response.parseResponse("{\"ret\":0,\"ttl\":600,\"offset\":\"2\",\"replace\":1,\"data\":["
                + "{\"contentid\":\"a\",\"title\":\"First\"},{\"contentid\":\"b\",\"title\":\"Second\"}]}");
        RefreshRequest request = new RefreshRequest(channel);
        request.setSourceTag("1");
        ConfigStorage.getInstance().saveResponse(response, request);
        // The activity is built only after the save, so its first layout already sees the stored
        // stories; settle then runs the work the screen queued while starting.
        screen = Robolectric.buildActivity(NewsSettingActivity.class).setup().get();
        settle();
    }

    @Test
    public void offlineRowOffersTheSizesAndStartsTheChosenDownload() throws Exception {
        screen.findViewById(R.id.setting_offline).performClick();
        settle();
        // The offline_thirty choice in the latest dialog must lead to a service start whose
        // "count" extra is 30.
        ShadowDialog.getLatestDialog().findViewById(R.id.offline_thirty).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.news_offline_progress).getVisibility());
        // The download is asked for as a service start carrying the OFFLINE action, and the
        // progress view is shown while it runs.
        Intent start = nextLocalServiceStart();
        assertEquals("com.cmcm.onews.action.OFFLINE", start.getAction());
        assertEquals(30, start.getIntExtra("count", 0));
    }

    @Test
    public void clearCacheEmptiesTheStoreAndTheSizeLabel() throws Exception {
        TextView size = (TextView) screen.findViewById(R.id.setting_cache_size);
        // The label is a whole or one-decimal number followed by B, KB or MB, for example "12.5KB"
        // or "3MB"; the label text also serves as the failure message.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+(\\.\\d)?(B|KB|MB)"));

        screen.findViewById(R.id.setting_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        // The first settle lets the confirmed clear queue its service work, runLocalService
        // executes that work, and the second settle lets the label update land.
        runLocalService();
        settle();

        // Once both stored stories are gone, queryNews for the channel with these arguments
        // returns an empty list.
        assertTrue(ConfigStorage.getInstance().queryNews(channel, Integer.MIN_VALUE, -1).isEmpty());
        assertEquals(screen.getString(R.string.onews__need_clear_cahce), size.getText().toString());
    }
}
