/*
 * Drives the Me tab of NewsActivity: showing and clearing the cache size, downloading stored
 * stories for offline reading, and sending feedback through FeedBackActivity. Clicks start work
 * that crosses BackgroundThread, the main looper and LocalService starts, and Robolectric records
 * service starts instead of running them. The static helpers therefore settle both threads and run
 * the requested LocalService start by hand.
 */
package com.cmcm.onews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcm.feedback.FeedBackActivity;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.ONewsScenarioManager;
import com.cmcm.onews.async.NewsLoadTask;
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.service.LocalService;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.util.BackgroundThread;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsSettingFragmentTest {

    /** Lets the background thread and the main looper run until both are idle. */
    public static void settle() throws InterruptedException {
        // Repeats four times so that work hopping back and forth between the two threads also
        // completes. Each round waits until the background thread reaches a marker runnable, then
        // drains the main looper.
        for (int i = 0; i < 4; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            BackgroundThread.post(new Runnable() {
                @Override
                public void run() {
                    done.countDown();
                }
            });
            // Fails the test if the background thread does not reach the marker within 10 seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next LocalService start the app asked for (other services started meanwhile are skipped). */
    public static Intent nextLocalServiceStart() {
        Intent intent;
        // Takes recorded service starts in order, dropping those for any other service.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LocalService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the LocalService start that the screen asked for. */
    public static void runLocalService() {
        // create() then startCommand with flags 0 and startId 1 makes the service handle the
        // recorded intent as if Android had delivered it.
        Robolectric.buildService(LocalService.class, nextLocalServiceStart()).create().startCommand(0, 1);
    }

    @Test
    public void meTabShowsTheCacheSizeAndClearingEmptiesIt() throws Exception {
        ONewsScenario channel = (ONewsScenario) ONewsScenarioManager.getInstance().getActiveScenarios().get(0);
        ONewsResponse response = new ONewsResponse();
        // Stores a two-item response for the first active channel, tagged with a source, so the
        // cache holds something to size and clear before the screen opens.
        response.parseResponse("{\"ret\":0,\"ttl\":600,\"offset\":\"2\",\"replace\":1,\"data\":["
                + "{\"contentid\":\"a\",\"title\":\"First\"},{\"contentid\":\"b\",\"title\":\"Second\"}]}");
        RefreshRequest request = new RefreshRequest(channel);
        request.setSourceTag("1");
        ConfigStorage.getInstance().saveResponse(response, request);

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_bottom_me).performClick();
        settle();
        NewsSettingFragment me = (NewsSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewsSettingFragment.class.getName());
        assertEquals("v1.0", ((TextView) me.getView().findViewById(R.id.setting_version_name)).getText().toString());
        TextView size = (TextView) me.getView().findViewById(R.id.setting_cache_size);
        // The size text must be a number with at most one decimal followed by B, KB or MB, for
        // example 12.5KB or 300B; the actual text serves as the failure message.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+(\\.\\d)?(B|KB|MB)"));

        // Clearing passes through a confirmation dialog, the background thread and a LocalService
        // start, so the test settles, runs the service, then settles again.
        me.getView().findViewById(R.id.setting_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        runLocalService();
        settle();

        assertTrue(ConfigStorage.getInstance().queryNews(channel, Integer.MIN_VALUE, -1).isEmpty());
        assertEquals(activity.getString(R.string.onews__need_clear_cahce), size.getText().toString());
    }

    @Test
    public void offlineDownloadStoresTheBodiesOfTheCachedStories() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        List<?> channels = ONewsScenarioManager.getInstance().getScenarios();
        ONewsScenario channel = (ONewsScenario) channels.get(0);
        NewsLoadTask.loadRefreshNews((RefreshRequest) new RefreshRequest(channel).build()[0]);
        // countOffline is read before and after the download; it must start above zero so that a
        // drop can be seen.
        int missing = ConfigStorage.getInstance().countOffline(30, channel);
        assertTrue(missing > 0);

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_bottom_me).performClick();
        NewsSettingFragment me = (NewsSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewsSettingFragment.class.getName());
        me.getView().findViewById(R.id.setting_offline).performClick();
        settle();
        View progress = me.getView().findViewById(R.id.news_offline_progress);
        // The progress view shows as soon as the download is requested, before LocalService has
        // run.
        assertEquals(View.VISIBLE, progress.getVisibility());

        runLocalService();
        // Polls up to 50 times at 100 ms, settling each time, until the view leaves VISIBLE; the
        // next check requires GONE, not INVISIBLE.
        for (int i = 0; i < 50 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            settle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        // articles now read offline; videos, albums and links have no body to store
        assertTrue(ConfigStorage.getInstance().countOffline(30, channel) < missing);
        assertTrue(ConfigStorage.getInstance().queryNews(channel, Integer.MIN_VALUE, 1).get(0).isReady());
    }

    @Test
    public void feedbackFromTheMeTabReachesTheServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_bottom_me).performClick();
        settle();
        activity.findViewById(R.id.setting_feedback).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("Scores load slowly");
        feedback.findViewById(R.id.send_iv).performClick();
        // Waits up to about five seconds, settling each round, for the feedback screen to finish
        // after sending.
        for (int i = 0; i < 50 && !feedback.isFinishing(); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue(feedback.isFinishing());
        // The last feedback NewsServer recorded must carry the typed text in its content field.
        assertEquals("Scores load slowly", NewsServer.feedbacks().get(NewsServer.feedbacks().size() - 1).get("content"));
    }
}
