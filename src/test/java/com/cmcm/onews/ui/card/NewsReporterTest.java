package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.ONewsScenario;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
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
        NewsReporter.reportItemByKey(ONewsScenario.ofCode((byte) 3), CardFactoryTest.item("0x02", ""), 4, "up1");
        List<Map<String, String>> reports = NewsServer.reports();
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            reports = NewsServer.reports();
        }
        assertTrue(reports.toString(), reports.size() == 1 && "up1".equals(reports.get(0).get("upack"))
                && reports.get(0).get("data").contains("n0x02"));
    }
}
