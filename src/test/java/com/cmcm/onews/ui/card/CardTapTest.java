/*
 * Checks that tapping feed cards opens the expected screens, and that the feed's refresh hint and
 * load-more row behave, against a local NewsServer. The first test puts one card at a time into a
 * bare NewsListAdapter3 inside a RecyclerView, taps it, and reads the intent that was started. The
 * other tests open the real NewsActivity through openFeed and wait on asynchronous loads with
 * waitFor. Card taps are handled through the application's click callbacks, so the manifest's
 * application must already be running.
 */
package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertEquals;
import static com.cmcm.onews.ui.NewsFeedTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ChannelSyncHelper;
import com.cmcm.onews.fragment.NewsFragment;
import com.cmcm.onews.ui.NewsActivity;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsDirectSendingActivity;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsLiveBlogActivity;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.NewsOnePageVideoActivity;
import com.cmcm.onews.ui.NewsOpenCmsActivity;
import com.cmcm.onews.ui.NewsSdkAltasActivity;
import com.cmcm.onews.ui.widget.CmPullToFreshView;
import com.cmcm.onews.ui.widget.ScrollDirection;

import java.time.Duration;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardTapTest {
    /** The content types of the stand-in data, each with the card it shows as and the screen a tap opens. */
    private static final Object[][] ROUTES = {
            {"0x01", "0x01", NewsOnePageDetailActivity.class},
            {"0x02", "0x02", NewsOnePageDetailActivity.class},
            {"0x04", "0x80", NewsOnePageVideoActivity.class},
            {"0x80", "0x80", NewsOnePageVideoActivity.class},
            {"0x20", "0x200", NewsAlbumActivity.class},
            {"0x200", "0x04", NewsSdkAltasActivity.class},
            {"0x1000", "0x400", NewsDirectSendingActivity.class},
            {"0x2000", "0x02", NewsOpenCmsActivity.class},
            {"0x4000", "0x100", NewsLiveBlogActivity.class},
    };

    @Test
    public void tappingACardOpensTheScreenForItsContentType() throws Exception {
        NewsServer.start();
        // Starting an activity that the manifest does not declare makes the test fail, so each
        // route must name a declared screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The application (the manifest's, which sets up the SDK and its click callbacks) is already running.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NewsListAdapter3 adapter = new NewsListAdapter3(activity, true, false);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Every item carries two matches, the first with status 3 and the second with status 2,
        // along with a url field.
        String matches = ",\"matches\":[{\"id\":\"m1\",\"status\":3},{\"id\":\"m2\",\"status\":2}]";
        for (Object[] route : ROUTES) {
            adapter.replaceItems(CardFactoryTest.cards(CardFactoryTest.item((String) route[1],
                    ",\"ctype\":\"" + route[0] + "\",\"url\":\"http://news.example/n1\"" + matches)));
            // replaceItems posts its update; after idling, an exact 480x800 measure and layout
            // give position 0 a view holder that can be clicked.
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // The ctype is used as the failure message, so a failed assertion shows which route
            // broke.
            assertEquals((String) route[0], ((Class<?>) route[2]).getName(), opened.getComponent().getClassName());
            if (route[2] == NewsDirectSendingActivity.class) {
                // The match screen starts at the live match.
                assertEquals(1, opened.getIntExtra("index", -1));
            }
        }
    }

    /** The app's feed on For You (10 items, one page), loaded from the stand-in server. */
    private static View openFeed() throws Exception {
        NewsServer.start();
        ChannelSyncHelper.syncChannels();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The home fragment is found by its class-name tag, and its first child fragment's view is
        // the page being waited on.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getName());
        View[] page = {null};
        // The wait ends only once that page's view exists, its adapter holds more than 10 rows,
        // and its list is on screen.
        waitFor("For You's first page, shown", () -> (page[0] = home.getChildFragmentManager().getFragments().get(0).getView()) != null
                && ((RecyclerView) page[0].findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 10
                && page[0].findViewById(R.id.recycler_view).isShown());
        return page[0];
    }

    @Test
    public void tappingTheRefreshHintRefreshesTheList() throws Exception {
        View page = openFeed();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        NewsListAdapter3 adapter = (NewsListAdapter3) list.getAdapter();
        TextView tip = (TextView) page.findViewById(R.id.top_toast);
        // A pull-down refresh puts the hint after the news it brought.
        ((CmPullToFreshView) page.findViewById(R.id.pull_to)).refreshTo(ScrollDirection.UP);
        int[] hint = {-1};
        waitFor(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // The loop keeps the last adapter position holding an ExpireHintModel; the wait
                // also needs the top tip to have text.
                hint[0] = adapter.getItem(i) instanceof ExpireHintModel ? i : hint[0];
            }
            return hint[0] >= 0 && tip.getText().length() > 0;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the tip goes and the pull view settles
        // The tip is emptied so that the next wait can only succeed on a new message.
        tip.setText("");

        list.scrollToPosition(hint[0]);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(hint[0]).itemView.performClick();
        waitFor(() -> tip.getText().length() > 0);
        // Tapping the hint scrolls the list back to its first row and refreshes it; the tip then
        // reports 10 new items through onews__refresh_news_count.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(page.getContext().getString(R.string.onews__refresh_news_count, 10), tip.getText().toString());
    }

    @Test
    public void theLoadMoreRowCollapsesWhenTheChannelHasNoMore() throws Exception {
        View page = openFeed();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        NewsListAdapter3 adapter = (NewsListAdapter3) list.getAdapter();
        // The load-more row is the adapter's last item.
        int footer = adapter.getItemCount() - 1;
        CollapsibleItem more = (CollapsibleItem) adapter.getItem(footer);
        list.scrollToPosition(footer);
        // the end may already have been reached (the search card scrolls itself out of view)
        waitFor("the load-more row collapsed", () -> !more.isExpanded());
        // a picture that came in since may have pushed the row below the screen
        list.scrollToPosition(footer);
        waitFor("the collapsed load-more row on screen", () -> list.findViewHolderForAdapterPosition(footer) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(footer).itemView;
        // Once collapsed, the row stays in the list as an INVISIBLE row 1 pixel tall, and the
        // no-more text appears in the bottom toast.
        assertEquals(View.INVISIBLE, row.getVisibility());
        assertEquals(1, row.getHeight());
        assertEquals(page.getContext().getString(R.string.onews__load_more_no_more),
                ((TextView) page.findViewById(R.id.news_bottom_toast_text)).getText().toString());
    }
}
