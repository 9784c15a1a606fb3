/*
 * Checks the channel editor. Moving a row in its adapter and closing the screen changes the
 * semicolon-separated channel order saved in ConfigManager. The feed, returning to the front
 * afterwards, shows its tabs in the new order. The first test replays the lifecycle order of one
 * screen closing over another; the second reads the saved string directly.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.fragment.NewsAddChannelAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The channel editor: a dragged row changes the saved channel order when the screen closes, and the feed's tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class EditTabsTest {
    private static List<String> tabTitles(NewsActivity feed) {
        // The indicator's first child holds one TextView per tab, in tab order; the casts assume
        // that layout.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) feed.findViewById(R.id.news_indicator)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theFeedShowsTheEditedTabsAsSoonAsTheEditorCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<NewsActivity> feedController = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity feed = feedController.get();
        List<String> before = tabTitles(feed);

        feed.findViewById(R.id.news_edit_tab).performClick();
        // The tap's intent comes from the application's shadow; the feed is then paused and
        // stopped, as it would be when covered by the editor.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        feedController.pause().stop();
        ActivityController<NewsEditTabActivity> editor = Robolectric.buildActivity(NewsEditTabActivity.class, opened).setup();
        RecyclerView list = (RecyclerView) editor.get().findViewById(R.id.recycler_view);
        ((NewsAddChannelAdapter) list.getAdapter()).onItemMove(2, 3);
        editor.get().findViewById(R.id.edit_tab_close).performClick();
        // Android's order: the closing screen pauses, the feed comes back, then the editor goes
        editor.pause();
        feedController.restart().resume();
        // Runs anything posted to the main looper during the resume before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<String>(before);
        // For example, tabs [A, B, C, D] become [A, C, B, D].
        Collections.swap(expected, 1, 2);
        assertEquals(expected, tabTitles(feed));
        // The editor is stopped and destroyed only after the check, after the feed has already
        // resumed.
        editor.stop().destroy();
    }

    @Test
    public void movingAChannelSavesTheNewOrder() {
        // Loads the scenarios first, since the editor is built here directly without a feed.
        ONewsScenarioManager.getInstance().initAll(true, false);
        ActivityController<NewsEditTabActivity> controller = Robolectric.buildActivity(NewsEditTabActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        NewsAddChannelAdapter adapter = (NewsAddChannelAdapter) list.getAdapter();
        // getSelectedTabs gives the channel codes joined by ";", the same form that getScenarioIds
        // returns.
        String before = adapter.getSelectedTabs();

        adapter.onItemMove(2, 3);
        controller.get().findViewById(R.id.edit_tab_close).performClick();
        controller.pause().stop().destroy();

        // The expected string swaps codes 1 and 2 of the old one: "a;b;c;d" becomes "a;c;b;d";
        // assertNotEquals guards against two equal codes, whose swap would leave the string
        // unchanged.
        String saved = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getScenarioIds();
        String[] codes = before.split(";");
        String second = codes[1];
        codes[1] = codes[2];
        codes[2] = second;
        assertNotEquals(before, saved);
        assertEquals(TextUtils.join(";", codes), saved);
    }
}
