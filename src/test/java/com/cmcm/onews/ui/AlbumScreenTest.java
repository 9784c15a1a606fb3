/*
 * Opens an album-type item through the SDK as a tap would, builds the activity from the intent
 * that call started, and waits for the album list to fill from the local NewsServer. It then
 * checks the content id, the title taken from the item and the three articles.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An album item opens the album screen, which lists the album's articles from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {
    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void albumItemOpensTheAlbumWithItsArticles() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NewsItem album = NewsItem.fromJson(new JSONObject().put("contentid", "n801").put("ctype", "0x20").put("title", "Week in pictures"));

        NewsSdk.INSTAMCE.openNews(app, ONewsScenario.ofNine(), album, 50);
        // openNews starts the screen through the application context, so the intent is read from
        // the application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        NewsAlbumActivity screen = Robolectric.buildActivity(NewsAlbumActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.album_recycler);
        // Loading is asynchronous: up to 50 rounds of a 100 ms sleep and a main-looper idle give
        // it about five seconds, ending once the adapter has items.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("n801", screen.getContentId());
        assertEquals("Week in pictures", ((TextView) screen.findViewById(R.id.album_title)).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
