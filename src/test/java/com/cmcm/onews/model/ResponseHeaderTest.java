/*
 * Parses a JSON response header and checks its success, freshness, replace and emptiness flags and
 * its offline preload text. It then round-trips the header through ContentValues and shows that
 * the stored timestamp decides expiry. A header whose ret is nonzero and which has no data counts
 * as failed and empty.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHeaderTest {

    @Test
    public void headerTellsSuccessFreshnessAndSurvivesStorage() throws Exception {
        ResponseHeader header = new ResponseHeader();
        header.parse(new JSONObject("{\"ret\":0,\"upack\":\"u1\",\"offset\":\"20\",\"ttl\":600,\"replace\":1,"
                + "\"offline\":{\"preload_text\":\"p\"},\"data\":[{},{}]}"));
        assertTrue(header.isSuccess());
        assertFalse(header.isExpired());
        assertTrue(header.isReplace());
        assertFalse(header.isEmpty());
        assertEquals("p", header.getOfflineConfig().getPreloadText());

        ContentValues stored = header.toContentValues();
        ResponseHeader copy = ResponseHeader.fromContentValues(stored);
        assertEquals("u1", copy.getUpack());
        assertEquals("20", copy.getOffset());
        assertFalse(copy.isExpired());
        // 601000 ms is one second past the ttl of 600, read as seconds, so the header rebuilt from
        // this older timestamp counts as expired while the fresh copy did not.
        stored.put("timestamp", System.currentTimeMillis() - 601000L);
        assertTrue(ResponseHeader.fromContentValues(stored).isExpired());

        ResponseHeader failed = new ResponseHeader();
        failed.parse(new JSONObject("{\"ret\":1}"));
        assertFalse(failed.isSuccess());
        // With no data array in the JSON, the failed header reports empty.
        assertTrue(failed.isEmpty());
    }
}
