/*
 * Follows onews: links through DeepLinkActivity. follow builds that activity with a VIEW intent,
 * checks that it finishes at once, and returns the intent it started. Each test then builds the
 * activity named in that intent. The topic test starts NewsServer and polls, because the list
 * fills from another thread. The article test only checks that the screen opens and stays open.
 * The server is stopped after each test.
 */
package com.cmcm.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsSingleTopicActivty;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An onews: link opens a topic's news list or an article, and the link activity closes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private static Intent follow(String link) {
        // setup runs create through resume, and the link activity starts the next screen and
        // finishes within that, so it is already finishing when setup returns.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertEquals(true, activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void topicLinkOpensTheTopicsNews() throws Exception {
        NewsServer.start();
        // The ss value and the name travel to the topic screen, where the name becomes the title.
        Intent started = follow("onews://news.example/topic?ss=0x002a0101&name=Cricket");
        NewsSingleTopicActivty topic = Robolectric.buildActivity(NewsSingleTopicActivty.class, started).setup().get();
        NewsListAdapter3 list = (NewsListAdapter3) ((RecyclerView) topic.findViewById(R.id.recycler_view)).getAdapter();
        // Up to 50 waits of 100 ms, about five seconds, until the adapter holds at least 11 rows;
        // main-looper work runs between waits so results posted back are applied.
        for (int i = 0; i < 50 && list.getItemCount() < 11; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Cricket", ((TextView) topic.findViewById(R.id.single_topic_title)).getText().toString());
        // The first page of the Cricket channel's news.
        int news = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            // Rows without a news item are left out of the count.
            news += list.getItem(i).getNewsItem() != null ? 1 : 0;
        }
        assertEquals(10, news);
        // The close button finishes the topic screen.
        topic.findViewById(R.id.single_topic_close).performClick();
        assertEquals(true, topic.isFinishing());
    }

    @Test
    public void newsLinkOpensTheArticle() throws Exception {
        NewsServer.start();
        Intent started = follow("onews://news.example/news/n702");
        assertEquals(NewsOnePageDetailActivity.class.getName(), started.getComponent().getClassName());
        NewsOnePageDetailActivity article = Robolectric.buildActivity(NewsOnePageDetailActivity.class, started).setup().get();
        assertEquals(false, article.isFinishing());
    }
}
