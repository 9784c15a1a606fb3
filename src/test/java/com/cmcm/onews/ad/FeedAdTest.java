/*
 * Builds feed cards from a scenario result that mixes one ordinary item with one item flagged as
 * an ad slot, after FeedAdProvider is initialised against NewsServer. The slot must vanish from
 * the cards, and a failed-request report must reach the server. The report arrives asynchronously,
 * so the test polls NewsServer's recorded reports.
 */
package com.cmcm.onews.ad;

import static org.junit.Assert.assertEquals;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.ui.card.CardFactory;
import com.cmcm.onews.ui.card.ImageNewsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's ad slots: the ad provider the start registers has no ad, so the slot is dropped and the miss reported. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @After
    public void stopServer() {
        // Stops the server after each test so that later tests in the same JVM start their own.
        NewsServer.stop();
    }

    private static NewsItem item(String id, String more) throws Exception {
        // The extra text is appended verbatim inside the object, so it must begin with a comma, as
        // the flags field passed for the second item does.
        return NewsItem.fromJson(new JSONObject("{\"contentid\":\"" + id + "\",\"title\":\"T\",\"ctype\":\"0x01\",\"display\":\"0x02\"" + more + "}"));
    }

    @Test
    public void adSlotWithoutAdIsDroppedAndReported() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
        FeedAdProvider.getInstance().init(); // as MainActivity does at start

        DataResult result = new DataResult();
        result.setScenario(ONewsScenario.ofCode((byte) 3));
        result.setNewsList(new ArrayList<>(Arrays.asList(item("a1", ""), item("ad", ",\"flags\":\"0x40\""))));
        List cards = CardFactory.createCards(result);

        assertEquals(1, cards.size());
        assertEquals(ImageNewsModel.class, cards.get(0).getClass());
        // Polls up to 100 times at 50 ms, about five seconds, for a report with table
        // ReportBuilder, action 2 and type 1. Returning ends the test as passed, and running out
        // of tries throws.
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> report : NewsServer.reports()) {
                if ("ReportBuilder".equals(report.get("table")) && "2".equals(report.get("action")) && "1".equals(report.get("type"))) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no failed ad request report in " + NewsServer.reports());
    }
}
