/*
 * Drives the video player as a user would: from a video card in the feed's video tab, and on the
 * single video page. The tests cover full screen, back, replay, retry after an error and the
 * mobile-data prompt. setUp starts the server for each test, initialises the SDK, syncs channels,
 * fixes every media source's info and reports Wi-Fi. Helpers find the player inside a fragment and
 * a controller button by its label. They open the video page for item n104 by letting
 * launchFromContext build the intent and starting that intent as a new activity. Main-looper time
 * only advances through idle, so each click is followed by an idle before its effects are checked.
 */
package com.cmcm.onews.ui.video.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.NewsRequestManager;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;

import java.time.Duration;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** The player of the feed's video cards and of the video page, as the user taps it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The application context, used for system services and media data sources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        ChannelSyncHelper.syncChannels();
        // Every source gets a 185000 ms duration and zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        network(ConnectivityManager.TYPE_WIFI, 0);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    /**
     * Replaces the active network with a connected one of the given type and subtype. setUp uses
     * Wi-Fi, and the mobile-data test switches to LTE before opening the page.
     */
    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Advances the main looper's clock by ms, running posted and delayed work that falls due
     * within it. idle(0) runs only what is due now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Needs the fragment's view to exist, so call it only after the host has been set up.
     */
    private static SuperVideoPlayer player(Fragment host) {
        return (SuperVideoPlayer) host.getView().findViewById(R.id.video_player);
    }

    private DataSource source(String url) {
        return DataSource.toDataSource(app, Uri.parse(url));
    }

    /**
     * Looks only at direct children of the controller for a Button whose text equals the given
     * string resource. It returns null if none matches, which the replay test asserts against.
     */
    private static Button button(MediaController controller, int text) {
        for (int i = 0; i < controller.getChildCount(); i++) {
            View child = controller.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString()
                    .equals(controller.getContext().getString(text))) {
                return (Button) child;
            }
        }
        return null;
    }

    /**
     * Fetches item n104 for scenario code 29 through the request manager and lets
     * launchFromContext start the page from a bare host activity. It then builds the page from the
     * intent the host recorded and idles 100 ms before returning.
     */
    private NewsOnePageVideoActivity openVideoPage() throws Exception {
        ONewsScenario forYou = ONewsScenario.ofCode((byte) 29);
        NewsItem video = NewsRequestManager.getInstance().fetchNewsDetailDefault("n104", forYou).getItems().get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsOnePageVideoActivity.launchFromContext(host, video, forYou, 50, null);
        NewsOnePageVideoActivity page = Robolectric.buildActivity(NewsOnePageVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idle(100);
        return page;
    }

    private static NewsOnePageVideoFragment pageFragment(NewsOnePageVideoActivity page) {
        // The page's fragment is the one in detail_container.
        return (NewsOnePageVideoFragment) page.getSupportFragmentManager().findFragmentById(R.id.detail_container);
    }

    @Test
    public void playOnAVideoCardPlaysItsVideoFullScreenAndBack() throws Exception {
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity activity = screen.get();
        // The tap on the video tab's bottom button is followed by idle(0), so the pending fragment
        // work runs before the tag lookup.
        activity.findViewById(R.id.ll_bottom_video).performClick();
        idle(0);
        Fragment videoTab = activity.getSupportFragmentManager().findFragmentByTag("tag_video_fragment");
        RecyclerView list = (RecyclerView) videoTab.getView().findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the loop polls up to 100 times with 50 ms of both real
        // and looper time.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Measuring and laying out at 480 by 2000 pixels creates view holders for the visible
        // rows; without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Scans rows from the top for the first one with a play button. A play row must be among
        // the laid-out rows, or the holder lookup returns null and the test throws.
        int position = 0;
        while (list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_play) == null) {
            position++;
        }
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(position);
        // The item behind that row gives the expected video URL.
        NewsItem item = ((NewsListAdapter3) list.getAdapter()).getItem(position).getNewsItem();
        card.itemView.findViewById(R.id.video_play).performClick();
        idle(500);

        // After the tap, the card's player is in the first child fragment of the video tab.
        Fragment cardPlayer = videoTab.getChildFragmentManager().getFragments().get(0);
        SuperVideoPlayer player = player(cardPlayer);
        // The player sits inside the tapped row: walking up its parents to the list's direct child
        // must reach that row's item view.
        assertSame(card.itemView, ancestorWithin(player, list));
        MyVideoView view = player.getVideoView();
        assertEquals(source(item.getVideoInfo().url), shadowOf(view.mediaPlayer).getDataSource());
        assertTrue(view.isPlaying());

        // the full-screen button moves the playing video into a landscape overlay window
        button(player.controller, R.string.video_expand).performClick();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Robolectric's window manager shadow lists the added views, and the newest one is taken
        // as the overlay.
        List<View> windows = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        View overlay = windows.get(windows.size() - 1);
        assertTrue(overlay instanceof KeyCatchView);
        // The overlay holds the very controller instance of the player.
        assertSame(player.controller, overlay.findViewById(R.id.overlay_controller));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(view.isPlaying());

        // back leaves full screen and stays on the feed
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(overlay.isAttachedToWindow());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // After leaving full screen, the controller is found again inside the player under its own
        // id.
        assertSame(player.controller, player.findViewById(R.id.controller));
        assertFalse(activity.isFinishing());

        // going back to the news tab stops the card's video
        activity.findViewById(R.id.ll_bottom_home).performClick();
        idle(100);
        assertFalse(view.isPlaying());
        Thread.sleep(300);
    }

    /**
     * view must be a descendant of list; otherwise the walk runs past the views to a non-View
     * parent or null and throws.
     */
    private static View ancestorWithin(View view, View list) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theVideoPagePlaysItsItemAndBackLeavesFullScreen() throws Exception {
        NewsOnePageVideoActivity page = openVideoPage();
        NewsOnePageVideoFragment fragment = pageFragment(page);
        // mCmVideoView is the fragment whose view holds the player.
        SuperVideoPlayer player = player(fragment.mCmVideoView);
        assertEquals(source("http://video.news.example/v/n104.mp4"), shadowOf(player.getVideoView().mediaPlayer).getDataSource());
        assertTrue(player.getVideoView().isPlaying());

        button(player.controller, R.string.video_expand).performClick();
        assertTrue(fragment.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());

        // The first back only leaves full screen and restores portrait; the page finishes on the
        // second back.
        page.onBackPressed();
        assertFalse(fragment.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void completionShowsReplayAndAnErrorShowsRetry() throws Exception {
        SuperVideoPlayer player = player(pageFragment(openVideoPage()).mCmVideoView);
        MyVideoView view = player.getVideoView();
        // Ending playback, then 200 ms of looper time, leaves the controller visible with a play
        // button that acts as replay.
        shadowOf(view.mediaPlayer).invokeCompletionListener();
        idle(200);
        assertEquals(View.VISIBLE, player.controller.getVisibility());
        Button replay = button(player.controller, R.string.video_play);
        assertNotNull(replay);
        replay.performClick();
        assertTrue(view.isPlaying());

        // An error from the media player switches the ViewAnimator away from the player to a view
        // with a retry button. Clicking it and idling makes the player the current child again and
        // restarts playback.
        shadowOf(view.mediaPlayer).invokeErrorListener(1, -1004);
        ViewAnimator animator = (ViewAnimator) player.getParent();
        View retry = animator.getCurrentView().findViewById(R.id.no_net_button);
        assertNotNull(retry);
        retry.performClick();
        idle(100);
        assertSame(player, animator.getCurrentView());
        assertTrue(view.isPlaying());
    }

    @Test
    public void onMobileDataThePlayerAsksOnceBeforePlaying() throws Exception {
        // With LTE mobile data active before opening, the page creates no media player and shows a
        // dialog instead.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        SuperVideoPlayer player = player(pageFragment(openVideoPage()).mCmVideoView);
        assertTrue(player.getVideoView().mediaPlayer == null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel only closes the dialog. The animator then shows a play-on-mobile button that
        // brings the dialog back.
        ask.findViewById(R.id.video_dialog_cancel).performClick();
        assertFalse(ask.isShowing());

        ViewAnimator animator = (ViewAnimator) player.getParent();
        animator.getCurrentView().findViewById(R.id.video_mobile_play).performClick();
        ask = ShadowDialog.getLatestDialog();
        // Continue closes the dialog and starts playback.
        ask.findViewById(R.id.video_dialog_continue).performClick();
        idle(100);
        assertFalse(ask.isShowing());
        assertTrue(player.getVideoView().isPlaying());

        // asked once: the next video plays at once
        player = player(pageFragment(openVideoPage()).mCmVideoView);
        // No dialog is handled for the new page, so playing here shows the earlier continue
        // carried over.
        assertTrue(player.getVideoView().isPlaying());
    }
}
