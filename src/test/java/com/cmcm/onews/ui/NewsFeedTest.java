/*
 * Exercises NewsActivity end to end against the NewsServer started before each test. Setup shrinks
 * RequestParams.pageSize to 6 and syncs the channels; teardown puts back the saved page size and
 * stops the server, since both are static state that later tests in the same JVM would see. The
 * static helpers here are package-visible and are also used by MatchScreenTest and SearchTest.
 * Their polling pairs real sleeps, which let background threads progress, with advancing the
 * paused main looper, which delivers the results to the views.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.AdTracker;
import com.cmcm.onews.fragment.NewsSettingFragmentTest;
import com.cmcm.onews.fragment.NewsFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.request.RequestParams;
import com.cmcm.onews.ui.card.BaseCardItem;
import com.cmcm.onews.ui.card.ExpireHintModel;
import com.cmcm.onews.ui.card.NewsItemHelper;
import com.cmcm.onews.util.BackgroundThread;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.ScrollDirection;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The home feed against the stand-in news server: tabs, a channel's news, refresh, next page, offline cache, the bottom tabs, back to exit, the 2G prompt. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private final int pageSize = RequestParams.pageSize;

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        // a new user's image setting (the preferences object outlives a test in this JVM)
        NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).setShowImage(true);
        RequestParams.pageSize = 6; // For You (10 items) then has a second page
        ChannelSyncHelper.syncChannels(); // as the splash does
    }

    @After
    public void stopServer() {
        RequestParams.pageSize = pageSize;
        NewsServer.stop();
    }

    /**
     * Checks the condition before each round, so a state that already holds returns at once. Each
     * round sleeps 50 ms of real time and then advances the main looper by 50 ms, for at most 200
     * rounds. When the condition never holds it returns without failing, so callers assert
     * afterwards or use the two-argument form.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits as waitFor does, and fails saying what was missing when it does not come. */
    public static void waitFor(String missing, Callable<Boolean> done) throws Exception {
        // The condition is called once more after the wait, so it must give the same answer when
        // it is repeated.
        waitFor(done);
        assertTrue(missing, done.call());
    }

    /** The news list of the channel tab in front. */
    static View shownList(NewsActivity activity) {
        // The home fragment is found by its class name as tag, and its child fragments are the
        // channel pages. The page in front is the first one whose user-visible hint is set and
        // whose view exists. The method returns null before any page has a view, and ids() turns
        // that into an empty list.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getName());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** Taps the card of this item in the channel tab in front; returns the intent the tap started. */
    static Intent tapCard(NewsActivity feed, String contentId) throws Exception {
        // Waits until the item is in the front list; the position search below has no bound and
        // relies on the id being present.
        waitFor(() -> shownIds(feed).contains(contentId));
        RecyclerView list = (RecyclerView) shownList(feed).findViewById(R.id.recycler_view);
        NewsListAdapter3 adapter = (NewsListAdapter3) list.getAdapter();
        int position = 0;
        // Cards without a NewsItem are skipped, and so is every card whose content id differs.
        while (adapter.getItem(position).getNewsItem() == null
                || !contentId.equals(adapter.getItem(position).getNewsItem().getContentId())) {
            position++;
        }
        // position changes inside the loop, so it is copied into a local that the lambdas below
        // can capture.
        int card = position;
        // A RecyclerView binds only the rows near its viewport, so it scrolls first and waits for
        // the row's view holder before clicking.
        list.scrollToPosition(card);
        waitFor(() -> list.findViewHolderForAdapterPosition(card) != null);
        list.findViewHolderForAdapterPosition(card).itemView.performClick();
        // Reads the intent recorded on the feed activity; it is null if the click started nothing.
        return shadowOf(feed).getNextStartedActivity();
    }

    static List<String> shownIds(NewsActivity activity) {
        return ids(shownList(activity));
    }

    /**
     * Content ids come in adapter order, and cards without a NewsItem are left out. A null view
     * yields an empty list, so waitFor conditions can run before the page exists.
     */
    private static List<String> ids(View list) {
        List<String> ids = new ArrayList<String>();
        if (list != null) {
            NewsListAdapter3 adapter = (NewsListAdapter3) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                NewsItem item = adapter.getItem(i).getNewsItem();
                if (item != null) {
                    ids.add(item.getContentId());
                }
            }
        }
        return ids;
    }

    /** The text view in the list in front that shows this text, or null. */
    private static TextView shownText(View view, String text) {
        // Searches depth first and returns the first match in child order. The text must match
        // exactly, and isShown excludes views that are hidden themselves or under a hidden
        // ancestor.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pictures drawn in the view: image views on screen that hold an image. */
    private static int pictures(View view) {
        // An AsyncImageView counts as 1 when it is shown and holds a drawable, and when that
        // drawable is a BitmapDrawable it must also hold a bitmap. Its children are not visited.
        // Other views add up the counts of their children.
        if (view instanceof AsyncImageView) {
            Drawable d = ((AsyncImageView) view).getDrawable();
            boolean empty = d == null || (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null);
            return view.isShown() && !empty ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += pictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    static NewsActivity openFeed(ActivityController<NewsActivity> controller) throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible.
        NewsActivity activity = controller.setup().get();
        // the first load is finished when its page is in the list and the list is on screen
        waitFor("the feed's first page, shown", () -> shownIds(activity).size() >= 6
                && shownList(activity).findViewById(R.id.recycler_view).isShown());
        return activity;
    }

    /** The channel tabs: the row of tab views inside the tab strip. */
    static ViewGroup tabs(NewsActivity activity) {
        // The first child of the tab strip is the row with one view per channel, so getChildAt(i)
        // on the result is the i-th tab.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.news_indicator)).getChildAt(0);
    }

    @Test
    public void tabsShowTheServersChannels() throws Exception {
        // the feed's first load ends here, so it does not store into the next test's feed
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        ViewGroup tabs = tabs(activity);
        List<String> titles = new ArrayList<String>();
        // Each tab is cast to TextView, so a tab of any other view type would fail the test with a
        // ClassCastException.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // the server's visible channels, in its order (the built-in names of 29 and 32 are "Sports" and "Writers")
        assertEquals(Arrays.asList("For You", "Entertainment", "Sports", "Cricket", "Science & Tech", "Local", "Publishers"), titles);
    }

    @Test
    public void aTabShowsItsNewsAndPullDownRefreshes() throws Exception {
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        // Six is the page size set in startServer, so the list holds exactly one page at first.
        assertEquals(6, shownIds(activity).size());
        assertTrue(shownIds(activity).toString(), shownIds(activity).contains("n101"));

        ((CmPullToFreshView) shownList(activity).findViewById(R.id.pull_to)).refreshTo(ScrollDirection.UP);
        // The refresh tip is empty until the refresh answer arrives, which is what the wait below
        // keys on.
        TextView tip = (TextView) shownList(activity).findViewById(R.id.top_toast);
        waitFor(() -> tip.getText().length() > 0);
        // The expected count is 6, one page, formatted into the refresh-count string.
        assertEquals(activity.getString(R.string.onews__refresh_news_count, 6), tip.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        List<String> first = shownIds(activity);
        RecyclerView list = (RecyclerView) shownList(activity).findViewById(R.id.recycler_view);
        // Showing the last item triggers the next load. For You has 10 items, so with pages of 6
        // the second page adds 4, which makes 10 in all.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the next page after the end of the list", () -> shownIds(activity).size() == 10);
        // Positions 6 to 9 are the second page, and disjoint() fails if any of them repeats an id
        // of the first page.
        List<String> more = shownIds(activity).subList(6, 10);
        assertTrue(more.toString(), Collections.disjoint(first, more));
    }

    @Test
    public void aTappedArticleShowsAsReadInTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        String title = "Monsoon arrives early across the south"; // n101
        waitFor(() -> shownText(shownList(activity), title) != null);
        TextView shown = shownText(shownList(activity), title);
        // An unread title is drawn in opaque 0xff212121, and a read one uses the same colour with
        // alpha 0x80.
        assertEquals(0xff212121, shown.getCurrentTextColor());

        View card = shown;
        // Climbs from the title to the RecyclerView's direct child, the card's root view, which
        // handles the tap.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        // The article opens, and back returns to the feed.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsOnePageDetailActivity article = Robolectric.buildActivity(NewsOnePageDetailActivity.class, opened).setup().get();
        article.onBackPressed();
        assertTrue(article.isFinishing());

        // The list may rebind after the article closes, so each poll looks the title view up again
        // instead of reusing the one found earlier.
        waitFor(() -> shownText(shownList(activity), title) != null
                && shownText(shownList(activity), title).getCurrentTextColor() == 0x80212121);
        assertEquals(0x80212121, shownText(shownList(activity), title).getCurrentTextColor());
    }

    @Test
    public void aTranslatedTitleReplacesTheCardsTitle() throws Exception {
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        RecyclerView list = (RecyclerView) shownList(activity).findViewById(R.id.recycler_view);
        // Takes the card at position 2 and casts it to NewsItemHelper, so its key and scenario can
        // address the translation.
        NewsItemHelper card = (NewsItemHelper) ((NewsListAdapter3) list.getAdapter()).getItem(2);
        waitFor(() -> shownText(list, card.getTitle()) != null);
        assertNotNull(shownText(list, card.getTitle()));

        // as TranslateToEnglishTask posts it, from the background
        BackgroundThread.post(() -> AdTracker.postEnglishTranslation("The rains came early", card.getItemKey(), card.getScenario()));
        // The translation is posted from the background thread, and the wait then polls the same
        // list for the new title.
        waitFor(() -> shownText(list, "The rains came early") != null);
        assertNotNull(shownText(list, "The rains came early"));
    }

    @Test
    public void imageModeOffHidesThePicturesAtOnceAndInANewFeed() throws Exception {
        // a loader left by an earlier test would deliver no picture (see AsyncImageViewTest)
        java.lang.reflect.Field loader = ImageCacheManager.class.getDeclaredField("instance");
        loader.setAccessible(true);
        loader.set(null, null);
        ImageCacheManager.init(RuntimeEnvironment.getApplication());
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        waitFor(() -> pictures(shownList(activity)) > 0);
        assertTrue(pictures(shownList(activity)) > 0);

        // Opens the Me tab, switches the image setting and returns home; settle() lets each
        // fragment switch finish before the next step.
        activity.findViewById(R.id.ll_bottom_me).performClick();
        NewsSettingFragmentTest.settle();
        activity.findViewById(R.id.setting_img_enable).performClick();
        activity.findViewById(R.id.ll_bottom_home).performClick();
        NewsSettingFragmentTest.settle();
        waitFor("no picture once images are off", () -> pictures(shownList(activity)) == 0);

        // A second feed reads the setting afresh, so this checks that the choice outlives the
        // activity that made it.
        NewsActivity again = openFeed(Robolectric.buildActivity(NewsActivity.class));
        NewsSettingFragmentTest.settle();
        waitFor("no picture in a new feed", () -> pictures(shownList(again)) == 0);
    }

    @Test
    public void afterARefreshEachStoryShowsOnceAndTheNextPageFollows() throws Exception {
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.news_indicator)).getChildAt(0);
        tabs.getChildAt(1).performClick(); // Entertainment: 12 stories, two pages of 6
        waitFor(() -> shownIds(activity).contains("n201"));
        ((CmPullToFreshView) shownList(activity).findViewById(R.id.pull_to)).refreshTo(ScrollDirection.UP);
        TextView tip = (TextView) shownList(activity).findViewById(R.id.top_toast);
        // Waits for the refresh to finish before paging, so the divider lands between the
        // refreshed page and the next one.
        waitFor(() -> tip.getText().length() > 0);

        RecyclerView list = (RecyclerView) shownList(activity).findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shownIds(activity).contains("n211"));
        // the stories in the order shown, and where the "refreshed here" divider (a time, no story) stands
        NewsListAdapter3 adapter = (NewsListAdapter3) list.getAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseCardItem card = adapter.getItem(i);
            if (card instanceof ExpireHintModel) {
                shown.add("divider");
            } else if (card.getNewsItem() != null) {
                shown.add(card.getNewsItem().getContentId());
            }
        }
        // 13 entries: the 12 Entertainment stories, 6 from the first page and 6 from the second,
        // plus one divider after the sixth.
        assertEquals(Arrays.asList("n104", "n201", "n202", "n203", "n204", "n205", "divider",
                "n206", "n207", "n208", "n209", "n210", "n211"), shown);
        // The set is smaller than the list if any id or the divider appears twice.
        assertEquals(shown.size(), new HashSet<String>(shown).size());
    }

    @Test
    public void offlineTheFeedShowsTheCache() throws Exception {
        ActivityController<NewsActivity> online = Robolectric.buildActivity(NewsActivity.class);
        List<String> loaded = shownIds(openFeed(online));
        // The online feed is torn down before going offline, so only the second feed is alive
        // below.
        online.pause().stop().destroy();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connection, and the server is stopped as well.
        // The second feed must still show the same ids in the same order.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsServer.stop();
        assertEquals(loaded, shownIds(openFeed(Robolectric.buildActivity(NewsActivity.class))));
    }

    @Test
    public void switchingTabsLoadsThatChannel() throws Exception {
        NewsActivity activity = openFeed(Robolectric.buildActivity(NewsActivity.class));
        // Index 1 is Entertainment, by the tab order asserted in tabsShowTheServersChannels.
        tabs(activity).getChildAt(1).performClick();
        waitFor(() -> shownIds(activity).contains("n201"));
        // Entertainment (channel 3) in the server's order: n104 is in For You too
        assertEquals(Arrays.asList("n104", "n201", "n202", "n203", "n204", "n205"), shownIds(activity));
    }

    @Test
    public void theVideoTabShowsTheVideoChannel() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_bottom_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The video page is found by its fragment tag once idle() has run the fragment switch that
        // the click posted.
        Fragment video = activity.getSupportFragmentManager().findFragmentByTag("tag_video_fragment");
        waitFor(() -> ids(video.getView()).size() >= 6);
        assertTrue(video.isVisible());
        // Only the first six ids are compared, one page.
        assertEquals(Arrays.asList("n2801", "n2802", "n2803", "n2804", "n2805", "n2806"), ids(video.getView()).subList(0, 6));
    }

    @Test
    public void theMeTabOpensTheSettings() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.findViewById(R.id.ll_bottom_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.setting_cache_title).isShown());
        assertFalse(activity.findViewById(R.id.news_indicator).isShown());
    }

    @Test
    public void backTwiceExits() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // no view holds the key focus
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        // The first back press only shows the exit tip and leaves the activity running; the second
        // one finishes it.
        assertEquals(activity.getString(R.string.onews__exitTips), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void on2GThePromptTurnsImagesOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts on Wi-Fi, so the prompt is hidden when the feed opens.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View prompt = activity.findViewById(R.id.news_notify);
        assertFalse(prompt.isShown());

        // the phone drops to a 2G network
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        // Changing the shadow's network info alone tells no one; the connectivity broadcast makes
        // the activity react, and idle() delivers it on the main looper.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isShown());

        // The OK button both hides the prompt and turns the image preference off.
        activity.findViewById(R.id.news_notify_ok).performClick();
        assertFalse(prompt.isShown());
        assertFalse(NewsPreferences.getInstance(activity).isShowImage());
    }
}
