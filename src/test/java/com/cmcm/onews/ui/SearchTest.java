/*
 * Runs two tests. The first opens the feed, taps its search entry and opens the search screen from
 * the resulting intent. The second builds the search screen directly, searches a word and checks
 * the results and the stored history. Each test starts the NewsServer and initialises the SDK
 * itself, and both reuse NewsFeedTest's helpers or a similar polling loop.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.ui.card.BaseCardItem;

import java.util.concurrent.TimeUnit;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search entry of the feed opens the search screen; a word typed and searched lists the server's matching news and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void theFeedsSearchEntryShowsAndOpensSearch() throws Exception {
        // With activity checking on, opening an activity that the manifest does not declare
        // throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        NewsActivity feed = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Waits until the front list holds at least six stories, which means the first load has
        // arrived.
        NewsFeedTest.waitFor(() -> NewsFeedTest.shownIds(feed).size() >= 6);
        RecyclerView list = (RecyclerView) NewsFeedTest.shownList(feed).findViewById(R.id.recycler_view);
        list.scrollToPosition(0); // the list starts scrolled past the search entry
        // The entry is looked up inside the list and is null until its row is bound, so the null
        // check comes first.
        NewsFeedTest.waitFor(() -> list.findViewById(R.id.action_rl) != null && list.findViewById(R.id.action_rl).isShown());

        View entry = list.findViewById(R.id.action_rl);
        assertTrue(entry.isShown());
        // A positive height shows the entry takes up space and is not shown at zero size.
        assertTrue(entry.getHeight() > 0);
        // The entry's label is its first child, expected to show the search string.
        assertEquals(feed.getString(R.string.onews__search), ((TextView) ((ViewGroup) entry).getChildAt(0)).getText().toString());
        entry.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        // The search screen is built from the intent the tap started.
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, opened).setup().get();
        assertTrue(search.findViewById(R.id.et_search_content).isShown());
        NewsServer.stop();
    }

    @Test
    public void searchingAWordListsMatchingNews() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.et_search_content);
        input.setText("T20");
        // Calls the field's editor-action handling with the search action, as pressing the
        // keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.rl_result_layout).findViewById(R.id.recycler_view);
        NewsListAdapter3 adapter = (NewsListAdapter3) results.getAdapter();
        // At most 100 rounds of a 50 ms sleep and one second of main-looper time, until the
        // adapter holds at least two cards; it ends silently otherwise.
        for (int i = 0; i < 100 && adapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        // Counts only cards that carry a NewsItem, and each one's title must contain the query.
        // The server is expected to return three such stories.
        int news = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseCardItem card = adapter.getItem(i);
            if (card.getNewsItem() != null) {
                assertTrue(card.getTitle(), card.getTitle().contains("T20"));
                news++;
            }
        }
        assertEquals(3, news);
        // The history is stored as a JSON array with one object per search and the word under
        // search_key.
        assertEquals("[{\"search_key\":\"T20\"}]", ConfigManager.getInstance(activity).getSearchHistory());
    }
}
