package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.fragment.NewsAddChannelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The channel editor: a dragged row changes the saved channel order when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class EditTabsTest {
    @Test
    public void movingAChannelSavesTheNewOrder() {
        ONewsScenarioManager.getInstance().initAll(true, false);
        ActivityController<NewsEditTabActivity> controller = Robolectric.buildActivity(NewsEditTabActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        NewsAddChannelAdapter adapter = (NewsAddChannelAdapter) list.getAdapter();
        String before = adapter.getSelectedTabs();

        adapter.onItemMove(2, 3);
        controller.get().findViewById(R.id.edit_tab_close).performClick();
        controller.pause().stop().destroy();

        String saved = ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getScenarioIds();
        String[] codes = before.split(";");
        String second = codes[1];
        codes[1] = codes[2];
        codes[2] = second;
        assertNotEquals(before, saved);
        assertEquals(TextUtils.join(";", codes), saved);
    }
}
