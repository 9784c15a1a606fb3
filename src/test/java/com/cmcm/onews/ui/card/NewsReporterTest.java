/*
 * Checks that NewsReporter.reportItemByKey posts an item report that the local NewsServer
 * receives. The server is started once for the class. The test sends one report, then polls the
 * server's collected reports until one carries the given upack and mentions the item.
 */
package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertTrue;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsReporterTest {
    @BeforeClass
    public static void startServer() throws Exception {
        NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void itemReportReachesTheReportServerWithItsUpackAndItem() throws Exception {
        NewsSdk.INSTAMCE.initNet(RuntimeEnvironment.getApplication());
        // Reports the item built for ctype 0x02 under scenario code 3 with upack up1. The check
        // below looks for its id, n0x02, inside the report data.
        NewsReporter.reportItemByKey(ONewsScenario.ofCode((byte) 3), CardFactoryTest.item("0x02", ""), 4, "up1");
        boolean received = false;
        // Polls up to 100 times at 50 ms intervals. A report only counts if it has both the upack
        // and the item id in its data field.
        for (int i = 0; i < 100 && !received; i++) {
            Thread.sleep(50);
            for (Map<String, String> report : NewsServer.reports()) {
                received |= "up1".equals(report.get("upack")) && report.get("data").contains("n0x02");
            }
        }
        // On failure, the message lists every report the server received.
        assertTrue(NewsServer.reports().toString(), received);
    }
}
