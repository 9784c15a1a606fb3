/*
 * Binds single card view holders to inflated layouts and checks their display rules: the refresh
 * hint's elapsed-time text and expiry, the local header's states, summary collapsing, and the
 * cricket card's choice of match. The fields create one activity and a FrameLayout parent for each
 * test instance. The instance initializer runs after those fields in textual order and initialises
 * NewsSdk with that activity. Native graphics mode gives real text measurement, which the summary
 * test needs in order to see lines wrap.
 */
package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.NewsPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    {
        NewsSdk.INSTAMCE.init(activity);
    }

    private View inflate(int layout) {
        // Inflating against the parent without attaching it gives the view the parent's layout
        // params; it is then added so that measuring and layout reach it.
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        parent.addView(view);
        return view;
    }

    @Test
    public void expireHintCountsFromTheChannelsDividerTimeAndHidesWhenExpired() {
        ONewsScenario scenario = ONewsScenario.ofCode((byte) 3);
        ExpireHintModel hint = new ExpireHintModel(null, scenario);
        // A one-element array lets the listener lambda count refreshes.
        final int[] refreshes = {0};
        hint.setListener(() -> refreshes[0]++);
        ExpireHintViewHolder holder = new ExpireHintViewHolder(inflate(R.layout.onews__item_refresh_divider));
        NewsPreferences prefs = NewsPreferences.getInstance(activity);

        // Setting the divider three hours and one minute back yields "Updated 3 h ago"; the extra
        // minute keeps the elapsed time above three full hours when the text is computed. A tap on
        // the row calls the listener once.
        prefs.setDividerTime(scenario.getCode(), System.currentTimeMillis() - 3 * 3600_000L - 60_000L);
        holder.bind(hint, true, false, null);
        assertEquals("Updated 3 h ago", holder.expireText.getText().toString());
        holder.itemView.performClick();
        assertEquals(1, refreshes[0]);

        // getExpireText reads the stored divider time on each call: five minutes and one second
        // back gives "Updated 5 min ago", and the current time gives "Just updated".
        prefs.setDividerTime(scenario.getCode(), System.currentTimeMillis() - 5 * 60_000L - 1000L);
        assertEquals("Updated 5 min ago", hint.getExpireText(activity));
        prefs.setDividerTime(scenario.getCode(), System.currentTimeMillis());
        assertEquals("Just updated", hint.getExpireText(activity));

        // With the divider set twelve hours back, binding hides the row.
        prefs.setDividerTime(scenario.getCode(), System.currentTimeMillis() - 12 * 3600_000L);
        holder.bind(hint, true, false, null);
        assertEquals(View.GONE, holder.itemView.getVisibility());
    }

    @Test
    public void localHeaderShowsMessageOrEmptyStateAndMoreActsOnlyOnTheBody() {
        ExpandableItem item = new ExpandableItem(null, ONewsScenario.ofCode((byte) 3));
        final int[] actions = {0};
        item.setListener(() -> actions[0]++);
        item.setExpanded(true);
        ExpandableHolder holder = new ExpandableHolder(inflate(R.layout.onews_local_list_header));
        View more = holder.itemView.findViewById(R.id.moreButton);

        // With state (true, "Mumbai"), the body shows the message, and a click on more reaches the
        // listener.
        item.setState(true, "Mumbai");
        holder.bind(item, true, false, null);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.bodyLayout).getVisibility());
        assertEquals("Mumbai", ((android.widget.TextView) holder.itemView.findViewById(R.id.messageText)).getText().toString());
        more.performClick();
        assertEquals(1, actions[0]);

        // With a null message, the header still shows but more is GONE, and a click on it leaves
        // the count at 1.
        item.setState(true, null);
        holder.bind(item, true, false, null);
        assertEquals(View.VISIBLE, holder.headerLayout.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        more.performClick();
        assertEquals(1, actions[0]);
    }

    @Test
    public void longSummaryCollapsesToTwoLinesAndTheIconTogglesIt() throws Exception {
        // The parent goes into the activity's window, so work the holder posts runs when the main
        // looper idles.
        activity.setContentView(parent);
        TitleHolder holder = new TitleHolder(inflate(R.layout.onews__item_album_bigpic));
        StringBuilder summary = new StringBuilder();
        // Sixty repeats make the summary far longer than two lines at a width of 480 pixels.
        for (int i = 0; i < 60; i++) {
            summary.append("A long summary line that wraps. ");
        }
        TitleItem item = new TitleItem(CardFactoryTest.item("0x200", ",\"summary\":\"" + summary + "\""), ONewsScenario.ofCode((byte) 3));
        holder.bind(item, true, false, null);
        // The width is fixed at 480 pixels and the height is left free, so the text wraps; idling
        // then lets the holder decide on collapsing after layout.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        parent.layout(0, 0, 480, parent.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, holder.contentText.getMaxLines());
        assertEquals(View.VISIBLE, holder.expandIcon.getVisibility());
        holder.expandIcon.performClick();
        // Integer.MAX_VALUE lifts the line limit, so the summary shows in full.
        assertEquals(Integer.MAX_VALUE, holder.contentText.getMaxLines());
        holder.expandIcon.performClick();
        assertEquals(2, holder.contentText.getMaxLines());

        // A recycled row starts collapsed, so its first tap expands.
        holder.expandIcon.performClick();
        holder.bind(item, true, false, null);
        parent.requestLayout();
        // The rebound row is laid out and the looper idled again, so the collapse check runs for
        // the new bind before the next tap.
        parent.layout(0, 0, 480, parent.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        holder.expandIcon.performClick();
        assertEquals(Integer.MAX_VALUE, holder.contentText.getMaxLines());
    }

    @Test
    public void cricketCardPicksTheLiveMatchElseTheBestRankedOneNotEnded() throws Exception {
        // The four strings hold match objects whose names give the role each plays below; the
        // status and rank values are used as they stand.
        String upcoming2 = "{\"id\":\"a\",\"status\":1,\"rank\":2}";
        String upcoming1 = "{\"id\":\"b\",\"status\":1,\"rank\":1}";
        String ended = "{\"id\":\"c\",\"status\":3,\"rank\":0}";
        String live = "{\"id\":\"d\",\"status\":2,\"rank\":5}";
        CricketGameItem card = new CricketGameItem(CardFactoryTest.item("0x400",
                ",\"matches\":[" + upcoming2 + "," + ended + "," + upcoming1 + "]"), ONewsScenario.ofCode((byte) 3));
        // With no match named live in the list, b (rank 1) is chosen over a (rank 2) and ended c
        // is passed over; b sits at index 2.
        assertEquals("b", card.getLiveOrFirstMatch().getId());
        assertEquals(2, CricketGameItem.findPrimaryIndex(card.getNewsItem().getMatches()));

        card = new CricketGameItem(CardFactoryTest.item("0x400",
                ",\"matches\":[" + upcoming1 + "," + live + "]"), ONewsScenario.ofCode((byte) 3));
        // The match named live, d, wins despite its rank of 5, and it sits at index 1.
        assertEquals("d", card.getLiveOrFirstMatch().getId());
        assertEquals(1, CricketGameItem.findPrimaryIndex(card.getNewsItem().getMatches()));

        card = new CricketGameItem(CardFactoryTest.item("0x400", ",\"matches\":[" + ended + "," + ended + "]"),
                ONewsScenario.ofCode((byte) 3));
        // When both matches are the one named ended, findPrimaryIndex returns 1.
        assertEquals(1, CricketGameItem.findPrimaryIndex(card.getNewsItem().getMatches()));
    }
}
