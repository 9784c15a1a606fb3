/*
 * Opens the two video activities with the intent extras they read, and checks that each loads item
 * n104 and plays its video. It then checks that back, or the end of playback, finishes the screen.
 * setUp starts the server afresh for each test, initialises the SDK, syncs channels, gives every
 * ShadowMediaPlayer source a fixed media info and reports an active Wi-Fi connection. open builds
 * the intent, starts the activity, waits for its MyVideoView to play and checks the data source
 * URL before the test acts on the screen.
 */
package com.cmcm.onews.ui.video.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.NewsVideoActivity;
import com.cmcm.onews.ui.NewsVideoFullScreenActivity;

import java.time.Duration;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The two full-screen video screens, started with the extras they read: load the item, play its video. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoScreenTest {
    /**
     * The application context, used for intents, the connectivity service and media data sources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started first, before the SDK and channel sync are set up.
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        // Every source reports a 185000 ms (185 s) duration with zero preparation delay, so
        // prepare completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported as the active one, so the screens see a network
        // that is up.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        Intent intent = new Intent(app, screen);
        // The item extra is a ContentValues built from the id n104 alone.
        intent.putExtra(":news", NewsItem.create("n104").toContentValues());
        Bundle bundle = new Bundle();
        // Scenario code 29 goes inside a nested bundle under :bundle, not as a direct extra.
        bundle.putParcelable(":scenario", ONewsScenario.ofCode((byte) 29));
        intent.putExtra(":bundle", bundle);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        MyVideoView view = (MyVideoView) activity.findViewById(R.id.news_video_view);
        // Playback starts asynchronously. Each of up to 100 rounds sleeps 50 ms of real time and
        // advances the main looper by 50 ms, and the loop ends once the view plays.
        for (int i = 0; i < 100 && !view.isPlaying(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The player must have been given the item's video URL.
        assertEquals(DataSource.toDataSource(app, Uri.parse("http://video.news.example/v/n104.mp4")),
                shadowOf(view.mediaPlayer).getDataSource());
        assertTrue(view.isPlaying());
        return activity;
    }

    @Test
    public void theVideoScreenLoadsTheItemAndPlaysItsVideoAndBackCloses() throws Exception {
        NewsVideoActivity activity = open(NewsVideoActivity.class);
        activity.findViewById(R.id.news_video_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFullScreenPlayerClosesAtTheEndOfTheVideo() throws Exception {
        NewsVideoFullScreenActivity activity = open(NewsVideoFullScreenActivity.class);
        MyVideoView view = (MyVideoView) activity.findViewById(R.id.news_video_view);
        // Firing the completion listener makes the media player report that the video reached its
        // end.
        shadowOf(view.mediaPlayer).invokeCompletionListener();
        assertTrue(activity.isFinishing());
    }
}
