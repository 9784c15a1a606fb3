package com.cmcm.onews.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginActivity;
import com.cmcm.login.OverSeasLoginFragment;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live blog item opens the live blog screen, which shows the blog's entries from the stand-in server; signed out, a comment leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveBlogScreenTest {
    @After
    public void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void liveBlogItemOpensTheLiveBlogWithItsEntries() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NewsItem blog = NewsItem.fromJson(new JSONObject().put("contentid", "n901").put("ctype", "0x4000")
                .put("title", "Live blog: build-up to the second T20"));

        NewsSdk.INSTAMCE.openNews(app, ONewsScenario.ofCode((byte) 29), blog, 50);
        Intent started = shadowOf(app).getNextStartedActivity();
        NewsLiveBlogActivity screen = Robolectric.buildActivity(NewsLiveBlogActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < 50 && !titles.contains("Gates open, fans arrive early"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            titles.clear();
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                titles.add(((NewsListAdapter3) list.getAdapter()).getItem(p).getTitle());
            }
        }

        assertTrue(titles.toString(), titles.contains("Gates open, fans arrive early"));
        assertTrue(titles.toString(), titles.contains("Team sheets handed in"));

        // Signed out, a comment sent from the input leads to the sign-in screen.
        shadowOf(app).checkActivities(true);
        ((EditText) screen.findViewById(R.id.input_comment_def_edit)).setText("What a start to the day");
        screen.findViewById(R.id.input_comment_btn).performClick();
        Intent login = null;
        for (int i = 0; i < 50 && (login = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(Robolectric.buildActivity(LoginActivity.class, login).setup().get()
                .getSupportFragmentManager().getFragments().get(0) instanceof OverSeasLoginFragment);
    }
}
