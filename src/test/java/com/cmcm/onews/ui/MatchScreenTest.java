/*
 * Drives the feed from the Cricket channel tab to the match screen, then to the full scorecard and
 * the chat tab, and checks each screen against the answers of the NewsServer started in the test.
 * It uses NewsFeedTest's static helpers tapCard and waitFor, so card lookup and polling follow
 * that class's rules. The server must be started, the SDK initialised and the channels synced
 * before the feed activity is built, because the tabs come from the synced channels.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.c.model.CommentItem;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.pulltorefresh.NewsListView;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feed's cricket card opens the match screen with the match of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    @After
    public void stopServer() {
        // Runs after the test whether it passed or failed, so the next test class can start its
        // own server.
        NewsServer.stop();
    }

    @Test
    public void theCricketCardOpensTheMatchScreenAndItsScoreRowTheFullScore() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an activity that the manifest does not declare
        // throws, so each screen reached below is also a declared one.
        shadowOf(app).checkActivities(true);
        NewsSdk.INSTAMCE.init(app);
        ChannelSyncHelper.syncChannels();
        NewsActivity feed = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The Cricket tab lists the live match of the first ODI.
        ((ViewGroup) ((ViewGroup) feed.findViewById(R.id.news_indicator)).getChildAt(0)).getChildAt(3).performClick();
        // tapCard waits for card n411, scrolls to it, clicks it and returns the intent the click
        // started; the match screen is built from that intent, so it gets the card's extras.
        NewsDirectSendingActivity screen = Robolectric.buildActivity(NewsDirectSendingActivity.class,
                NewsFeedTest.tapCard(feed, "n411")).setup().get();
        // Both parts are needed: matchInfo is set once the server answers, and the list must be
        // visible before its score row can be found.
        NewsFeedTest.waitFor(() -> screen.matchInfo != null && screen.findViewById(R.id.news_list_view).isShown());
        assertEquals("m1002", screen.matchId);
        // Not finished: Scorecard, Live, Commentary and Chat.
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("IND vs ENG", ((TextView) screen.findViewById(R.id.statusText)).getText().toString());

        // Below the score header, the score row's button opens the full scorecard of the match.
        ListView scores = (ListView) ((NewsListView) screen.findViewById(R.id.news_list_view)).getRefreshableView();
        // Scrolling to the last row makes the list bind it, so the row holding fullScoreButton
        // exists; idle() runs the layout the scroll posted before the lookup.
        scores.setSelection(scores.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.fullScoreButton).performClick();
        NewsFullScoreActivity full = Robolectric.buildActivity(NewsFullScoreActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        NewsFeedTest.waitFor(() -> ((TextView) full.findViewById(R.id.teamNameView)).getText().length() > 0);
        assertEquals("IND vs ENG", ((TextView) full.findViewById(R.id.teamNameView)).getText().toString());

        // The chat tab lists the match's comments oldest first and toasts how many are online.
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabStrip)).getChildAt(0)).getChildAt(3).performClick();
        // The comments list is null until the chat page is created, so the null check has to come
        // before the adapter is read.
        NewsFeedTest.waitFor(() -> screen.findViewById(R.id.direct_comments_list) != null
                && ((ListView) screen.findViewById(R.id.direct_comments_list)).getAdapter().getCount() > 0);
        ListView chat = (ListView) screen.findViewById(R.id.direct_comments_list);
        assertEquals(1, chat.getAdapter().getCount());
        assertEquals("Great start by Sharma.", ((CommentItem) chat.getAdapter().getItem(0)).getContent());
        // The toast carries only the online count, here the text "1".
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
