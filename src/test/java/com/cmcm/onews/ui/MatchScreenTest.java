package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.c.model.CommentItem;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.IdRes;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.HttpClient;

import newsserver.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A live match item opens the match screen with the match of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void liveMatchItemOpensTheMatchScreen() throws Exception {
        String base = NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NewsSdk.INSTAMCE.init(app);
        ImageCacheManager.init(app);
        JSONObject match = new JSONObject(HttpClient.get(base + "/live/match?id=m1001").getBody());
        NewsItem item = NewsItem.fromJson(new JSONObject().put("contentid", "n401").put("ctype", "0x1000")
                .put("title", "Live: India vs Australia").put("matches", new JSONArray().put(match)));

        NewsSdk.INSTAMCE.openNews(app, ONewsScenario.ofNine(), item, 50);
        Intent started = shadowOf(app).getNextStartedActivity();
        NewsDirectSendingActivity screen = Robolectric.buildActivity(NewsDirectSendingActivity.class, started).setup().get();
        for (int i = 0; i < 50 && screen.matchInfo == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("m1001", screen.matchId);
        // Not finished: Scorecard, Live, Commentary and Chat.
        assertEquals(4, ((ViewPager) screen.findViewById(IdRes.viewPager)).getAdapter().getCount());
        assertEquals("IND vs AUS", ((TextView) screen.findViewById(IdRes.statusText)).getText().toString());

        // The chat tab lists the match's comments oldest first and toasts how many are online.
        ((ViewPager) screen.findViewById(IdRes.viewPager)).setCurrentItem(3);
        ListView chat = null;
        for (int i = 0; i < 50 && (chat == null || chat.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            chat = (ListView) screen.findViewById(IdRes.direct_comments_list);
        }
        assertEquals(3, chat.getAdapter().getCount());
        assertEquals("Come on India!", ((CommentItem) chat.getAdapter().getItem(0)).getContent());
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
