/*
 * Checks that the feed's card view holders render bound items, and that a cricket card's action
 * opens a screen and is reported. Each test builds a bare Robolectric activity and initialises the
 * SDK. It builds items through the CardFactoryTest helpers, inflates the matching card layout,
 * calls bind, and then reads the holders' public views. Image URLs are read from NetworkImageView
 * by reflection through url. One server runs for the whole class and receives the report posted by
 * the cricket test, which polls the server's reports until the expected upack appears.
 */
package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.bitmapcache.ImageCacheManager;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.storage.ConfigStorage;
import com.cmcm.onews.ui.NewsDirectSendingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {
    /**
     * Runs once before any test of the class, so both tests share one running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // The bound images are fetched from the stand-in server (any host goes there).
        NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void eachCardShowsTitleSourceTimeAndImages() throws Exception {
        // setup() drives the activity through create, start and resume, so it can serve as the
        // context for inflation and the SDK.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both the SDK and the image cache are set up before any holder is bound.
        NewsSdk.INSTAMCE.init(activity);
        ImageCacheManager.init(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Four items whose ctype strings pick the card classes that are bound below by index. The
        // second argument is a JSON fragment appended to each item, which is why it starts with a
        // comma. Only the last item gets one: a videos array whose thumbnail, duration and
        // clickcount the video holder shows.
        List<BaseCardItem> cards = CardFactoryTest.cards(CardFactoryTest.item("0x02", ""), CardFactoryTest.item("0x04", ""),
                CardFactoryTest.item("0x08", ""), CardFactoryTest.item("0x80",
                        ",\"videos\":[{\"thumbnail\":\"http://img.example/v.png\",\"duration\":75,\"clickcount\":12}]"));

        // Inflated with a parent but attachToRoot false, so the layout params resolve without
        // adding the row to the FrameLayout.
        ImageNewsViewHolder one = new ImageNewsViewHolder(inflater.inflate(R.layout.onews__item_righticon, parent, false));
        one.bind(cards.get(0), true, false, null);
        assertEquals("Title 0x02", one.titleView.getText().toString());
        assertEquals("Daily", one.sourceView.getText().toString());
        // The expected time text comes from the item's own getTime, so the assertion does not
        // depend on the clock.
        assertEquals(((NewsItemHelper) cards.get(0)).getTime(), one.timeView.getText().toString());
        assertEquals("http://img.example/a.png", url(one.thumbView));

        MultiImageViewHolder three = new MultiImageViewHolder(inflater.inflate(R.layout.onews__item_threeicon, parent, false));
        three.bind(cards.get(1), true, false, null);
        assertEquals("Title 0x04", three.titleView.getText().toString());
        assertEquals("http://img.example/c.png", url(three.image3));

        NewsViewHolder big = new NewsViewHolder(inflater.inflate(R.layout.onews_item_big_card, parent, false));
        big.bind(cards.get(2), true, false, null);
        assertEquals("Title 0x08", big.title.getText().toString());
        assertEquals("Daily", big.source.getText().toString());
        assertEquals("http://img.example/a.png", url(big.image));

        NewsItemViewHolder2 video = new NewsItemViewHolder2(inflater.inflate(R.layout.onews__item_video, parent, false));
        video.bind(cards.get(3), true, false, null);
        assertEquals("Title 0x80", video.titleText.getText().toString());
        // The source line joins the source name with the clickcount of 12 taken from the videos
        // JSON.
        assertEquals("Daily - 12 views", video.sourceText.getText().toString());
        // The duration of 75 seconds is shown as minutes and seconds: 75 = 1 * 60 + 15, giving
        // 01:15.
        assertEquals("01:15", video.durationText.getText().toString());
        assertEquals("http://img.example/v.png", url(video.thumbnail));
    }

    @Test
    public void cricketActionTapOpensTheMatchAndReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the network side of the SDK is initialised here; this test checks no images.
        NewsSdk.INSTAMCE.initNet(activity);
        ONewsScenario scenario = ONewsScenario.ofCode((byte) 3);
        // The stored response for scenario code 3 gives the channel the upack up7, which the click
        // report is later expected to carry.
        ONewsResponse stored = new ONewsResponse();
        stored.setScenario(scenario);
        stored.parseResponse("{\"ret\":0,\"upack\":\"up7\",\"data\":[]}");
        ConfigStorage.getInstance().saveResponse(stored, (String) null);
        // The item has one match with id m1 and one action for the same id pointing at a URL. The
        // card built from it is cast straight to CricketGameItem.
        CricketGameItem card = (CricketGameItem) CardFactoryTest.cards(CardFactoryTest.item("0x400",
                ",\"matches\":[{\"id\":\"m1\",\"status\":2,\"short_title\":\"IND vs AUS\"}],"
                + "\"actions\":[{\"id\":\"m1\",\"action\":\"0x1000\",\"url\":\"http://news.example/m1\",\"title\":\"Score\"}]")).get(0);
        CricketGameViewHolder holder = new CricketGameViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.onews__item_cricketgame, new FrameLayout(activity), false));
        holder.bind(card, true, false, null);
        assertEquals(View.VISIBLE, holder.liveIcon.getVisibility());

        holder.firstPanel.performClick();
        // Robolectric records activities started from this one, and the next one is the screen
        // opened by the tap.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDirectSendingActivity.class.getName(), opened.getComponent().getClassName());
        // The tap is also reported as a click on the card, with the channel's stored upack.
        boolean reported = false;
        // The report arrives off the test thread, so the loop polls the server's reports every 50
        // ms for up to 100 rounds, about five seconds. It stops early once any report has upack
        // up7.
        for (int i = 0; i < 100 && !reported; i++) {
            Thread.sleep(50);
            for (Map<String, String> report : NewsServer.reports()) {
                reported |= "up7".equals(report.get("upack"));
            }
        }
        assertTrue(reported);
    }

    /** The URL the view was asked to load (stock NetworkImageView keeps it private). */
    static String url(NetworkImageView view) throws Exception {
        // Reads the library's private mUrl field by name, so this breaks if that field is renamed.
        java.lang.reflect.Field field = NetworkImageView.class.getDeclaredField("mUrl");
        field.setAccessible(true);
        return (String) field.get(view);
    }
}
