/*
 * Exercises the news-video detail page against a local NewsServer that is started before each test
 * and stopped after it. Setup initialises NewsSdk and fetches item n104 for scenario 29 through
 * NewsRequestManager. open() launches that item from a host activity and then builds the page from
 * the intent the host recorded. Static helpers collect the text a user would see, find the
 * no-network view, and tap views with a raw down/up touch pair. The tests cover opening from the
 * feed, switching to a related video, signing in to comment, back handling and retrying without a
 * network.
 */
package com.cmcm.onews.ui;

import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.login.LoginTest;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsOnePageVideoFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.request.NewsRequestManager;

import java.util.ArrayList;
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

/** The video page, opened as the app opens a video item of the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {
    /**
     * The same scenario is used to fetch the item and to launch its page, so both sides refer to
     * one channel.
     */
    private final ONewsScenario forYou = ONewsScenario.ofCode((byte) 29);
    private NewsItem video;

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        // Every test opens the first item the server returns in the detail for n104, so that list
        // must not be empty.
        video = NewsRequestManager.getInstance().fetchNewsDetailDefault("n104", forYou).getItems().get(0);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    private NewsOnePageVideoActivity open() {
        // launchFromContext needs a context that can start activities, so a plain activity is set
        // up as the host; 50 and null are passed as they stand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsOnePageVideoActivity.launchFromContext(host, video, forYou, 50, null);
        // The page is built from the exact intent launchFromContext recorded, so it receives what
        // a real launch would deliver.
        return Robolectric.buildActivity(NewsOnePageVideoActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Only the direct children of detail_root are searched; when no NewsOneNoNetView is there,
     * null is returned.
     */
    private static NewsOneNoNetView noNetView(Activity page) {
        ViewGroup root = (ViewGroup) page.findViewById(R.id.detail_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NewsOneNoNetView) {
                return (NewsOneNoNetView) root.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the shown views under view; the page's list gives those of all its rows, laid out as it would. */
    private static void texts(View view, List<String> into) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text is
        // never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof DetailListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
                texts(row, into);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static List<String> shownTexts(Activity page) {
        List<String> shown = new ArrayList<String>();
        texts(page.findViewById(R.id.detail_root), shown);
        return shown;
    }

    private static void tap(View view) {
        // Both events use time 0 and the point (1,1). Going through dispatchTouchEvent, unlike
        // performClick, lets the view's own touch handling decide on focus or click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void aVideoCardOpensThePageWithItsTitleRelatedVideosAndComments() throws Exception {
        // With this set, starting an activity that the manifest does not declare fails, so the
        // feed's tap has to resolve to a declared screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ChannelSyncHelper.syncChannels();
        NewsActivity feed = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ActivityController<NewsOnePageVideoActivity> screen = Robolectric.buildActivity(NewsOnePageVideoActivity.class,
                NewsFeedTest.tapCard(feed, "n104")).setup();
        NewsOnePageVideoActivity page = screen.get();
        ListView related = (ListView) page.findViewById(R.id.RELATED_LIST);
        // Related items arrive asynchronously; waitFor polls until the list has rows.
        waitFor(() -> related.getCount() > 0);

        // under the player: the item's title, then the items the server relates to it
        View comments = page.findViewById(R.id.comments_list);
        // Requiring more than half the player's height shows that the comments list is laid out
        // below the player rather than collapsed.
        assertTrue(comments.getHeight() > page.findViewById(R.id.video_container).getHeight() / 2);
        List<String> texts = shownTexts(page);
        assertTrue(texts.contains("Watch: the harbour light show"));
        assertTrue(texts.contains("Trailer: the new space drama"));
        // shownTexts walks the views depth-first, so a lower index means the title comes before
        // the related item on the page.
        assertTrue(texts.indexOf("Watch: the harbour light show") < texts.indexOf("Trailer: the new space drama"));

        // a related video plays in its place, with its comments
        int trailer = 0;
        // Scans from the top for the position of item n203 in the related list.
        while (!"n203".equals(((NewsItem) related.getItemAtPosition(trailer)).getContentId())) {
            trailer++;
        }
        related.performItemClick(related.getChildAt(trailer), trailer, trailer);
        // The item click posts its work, so the main looper is idled before the fragment in
        // detail_container is read.
        shadowOf(Looper.getMainLooper()).idle();
        NewsOnePageVideoFragment player = (NewsOnePageVideoFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.detail_container);
        assertEquals("n203", player.getONews().getContentId());
        TextView count = (TextView) page.findViewById(R.id.detail_count);
        // The comment count is filled in after the switch; waiting for non-empty text means both
        // comments have loaded, and the count is "2".
        waitFor(() -> count.getText().length() > 0);
        texts = shownTexts(page);
        assertTrue(texts.contains("Trailer: the new space drama"));
        assertTrue(texts.contains("Looks great, booking tickets."));
        assertTrue(texts.contains("The first one was better."));
        assertEquals("2", count.getText().toString());

        // signed out, a tap on the comment box opens the sign-in screen
        View input = page.findViewById(R.id.comment_input);
        tap(input);
        // LoginTest.signIn completes sign-in as Asha on the screen the tap started and returns
        // that screen, which must then finish. The pause and resume that follow let the page pick
        // up the signed-in state.
        assertTrue(LoginTest.signIn(shadowOf(page).getNextStartedActivity(), "Asha").isFinishing());
        screen.pause().resume();

        // signed in, the keyboard comes up and the comment sent shows in the list
        tap(input);
        assertTrue(input.hasFocus());
        View root = page.findViewById(R.id.detail_root);
        // Halving root's height and dispatching a global layout make the page react as it would to
        // the keyboard, which brings up the send button.
        root.layout(0, 0, root.getWidth(), root.getHeight() / 2); // the window shrinks for the keyboard
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        View send = page.findViewById(R.id.comment_send_comment);
        assertEquals(View.VISIBLE, send.getVisibility());
        ((TextView) input).setText("Seen it twice already");
        send.performClick();
        // Once the server has accepted the comment, the count rises from 2 to 3.
        waitFor(() -> "3".equals(count.getText().toString()));
        assertTrue(shownTexts(page).contains("Seen it twice already"));
    }

    @Test
    public void videoItemOpensItsPageWithThePlayerFragment() {
        NewsOnePageVideoActivity page = open();
        Fragment player = page.getSupportFragmentManager().findFragmentById(R.id.detail_container);
        assertTrue(player instanceof NewsOnePageVideoFragment);
        assertEquals("n104", ((NewsOnePageVideoFragment) player).getONews().getContentId());
        // The detail_onclick_layout view is shown on a page opened this way.
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_onclick_layout).getVisibility());

        // opened from the list, back just closes the page
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutNetworkThePageOffersARetryThatLoadsIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsOnePageVideoActivity page = open();
        // With no active network, no fragment is added, the container is GONE, and the no-network
        // view is shown in its place.
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.detail_container));
        assertEquals(View.GONE, page.findViewById(R.id.detail_container).getVisibility());
        assertEquals(View.VISIBLE, noNetView(page).getVisibility());

        // The network is restored before the retry, and the looper is idled after the click so
        // that the fragment transaction commits.
        shadowOf(cm).setActiveNetworkInfo(network);
        noNetView(page).getRetryButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.detail_container) instanceof NewsOnePageVideoFragment);
    }
}
