/*
 * Checks report sending against the local NewsServer, which records each received report as a map
 * of fields. Each test starts the server and sets up the SDK's network layer; afterwards kinfoc
 * reporting is switched back on and the server stopped. The tests show that reports made while
 * kinfoc is off never reach the server, that an item-show report carries its upack and one view
 * entry, and that the request builder drops null parameters.
 */
package com.cmcm.onews.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.card.NewsReporter;

import newsserver.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void startServer() throws Exception {
        NewsServer.start();
        NewsSdk.INSTAMCE.initNet(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The SDK object outlives a single test, so reporting is restored here even when a test
        // fails while it is off.
        NewsSdk.INSTAMCE.setKinfocEnabled(true);
        NewsServer.stop();
    }

    /** Waits for the first report whose field key has the value. */
    private static Map<String, String> awaitReport(String key, String value) throws InterruptedException {
        // Polls the recorded reports up to 100 times, 50 ms apart, giving a report about five
        // seconds to arrive before the error lists what did.
        for (int i = 0; i < 100; i++) {
            for (Map<String, String> report : NewsServer.reports()) {
                if (value.equals(report.get(key))) {
                    return report;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report with " + key + "=" + value + " in " + NewsServer.reports());
    }

    @Test
    public void reportsStayHomeWhileKinfocIsOff() throws Exception {
        NewsSdk.INSTAMCE.setKinfocEnabled(false);
        new EventReport().setName("off").send();
        NewsSdk.INSTAMCE.setKinfocEnabled(true);
        new EventReport().setName("on").send();

        // The on report is sent after the off one; waiting for it gives an off report time to
        // arrive, so its absence below means it was never sent.
        awaitReport("name", "on");
        for (Map<String, String> report : NewsServer.reports()) {
            assertFalse("off".equals(report.get("name")));
        }
    }

    @Test
    public void itemReportCarriesTheUpackAndOneDataEntryPerItem() throws Exception {
        NewsReporter.sendItemShow("upack-7", NewsItem.create("c-42"));

        // The data field holds a JSON array as text; one item gives one entry.
        JSONArray data = new JSONArray(awaitReport("upack", "upack-7").get("data"));
        assertEquals(1, data.length());
        JSONObject entry = data.getJSONObject(0);
        assertEquals("c-42", entry.getString("contentid"));
        assertEquals("view", entry.getString("act"));
    }

    @Test
    public void nullParamsAreLeftOut() {
        // A null value leaves the parameter out of the URL, while a non-null one is added.
        String url = new RequestBuilder(RequestConfig.getDefault()).addParam("upack", null).addParam("a", "1").buildUrl();
        assertNull(android.net.Uri.parse(url).getQueryParameter("upack"));
        assertEquals("1", android.net.Uri.parse(url).getQueryParameter("a"));
    }
}
