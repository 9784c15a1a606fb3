/*
 * Checks that a bound cricket card reloads its match from the server on a timer and redraws the
 * score. The test fetches the server's match m1001, changes its first score strip entry to 99/9,
 * and builds an item and card from that copy. It binds the card into a row attached to an activity
 * and checks that the old score shows. It then advances the main looper five seconds and polls
 * until the text shows the server's score.
 */
package com.cmcm.onews.ui.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.HttpClient;
import com.cmcm.onews.ui.card.CricketGameItem;
import com.cmcm.onews.ui.card.CricketGameViewHolder;

import newsserver.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The cricket card on screen reloads its match from the server on its five-second tick. */
@RunWith(RobolectricTestRunner.class)
public class CricketScoreRefreshTest {

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void upcomingMatchScoreRefreshesFromTheServer() throws Exception {
        // start returns the server's base URL, used here to fetch the match the card is built
        // from.
        String base = NewsServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsSdk.INSTAMCE.init(activity);
        // The card was built with an old score; the server has "0/0".
        JSONObject match = new JSONObject(HttpClient.get(base + "/live/match?id=m1001").getBody());
        // Only the local copy is altered, so the card starts with a score the server does not
        // have, and a later change can only come from a reload.
        match.getJSONArray("score_strip").getJSONObject(0).put("score", "99/9");
        // A minimal item holding a content id, a ctype and a matches array with the altered match.
        NewsItem item = NewsItem.fromJson(new JSONObject().put("contentid", "n401").put("ctype", "0x1000")
                .put("matches", new JSONArray().put(match)));
        View row = LayoutInflater.from(activity).inflate(R.layout.onews__item_cricketgame, new FrameLayout(activity), false);
        // The row is made the activity's content, so it is on screen while the looper runs.
        activity.setContentView(row);
        new CricketGameViewHolder(row).bind(new CricketGameItem(item, ONewsScenario.ofCode((byte) 29)), true, false, null);
        ONewsCricketGameView score = (ONewsCricketGameView) row.findViewById(R.id.cricket_game_view);
        // The expected text has two spaces between the team name and the score, as the view writes
        // it.
        assertTrue(score.getText().toString().contains("India  99/9"));

        // Five seconds of looper time lets the card's scheduled reload run. The fetch may finish
        // off the main thread, so the loop sleeps 100 ms of real time and drains the looper, up to
        // 50 times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 50 && !score.getText().toString().contains("India  0/0"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(score.getText().toString().contains("India  0/0"));
    }
}
