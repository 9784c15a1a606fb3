/*
 * Exercises ConfigStorage's per-scenario news cache, using responses parsed from built JSON and
 * saved under batch tags through a RefreshRequest. The first test shows that a repeated content id
 * moves to its latest batch, that reads page by seq, that the last header wins, that read state
 * survives an update, and that a replace response clears the scenario. The second shows that
 * pinned items with an unexpired topexpire are returned apart and put first.
 */
package com.cmcm.onews.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cmcm.onews.async.CachedNewsResult;
import com.cmcm.onews.async.RefreshRequest;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigStorageTest {
    private final ConfigStorage storage = ConfigStorage.getInstance();
    private final ONewsScenario channel = ONewsScenario.ofCode((byte) 3);

    /**
     * Every built response has ret 0, ttl 600 and offset 9; replace is spliced in raw, so it must
     * be "0" or "1".
     */
    private static ONewsResponse response(String replace, String... ids) {
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            // A comma goes before every entry but the first, keeping the data array valid JSON.
            data.append(data.length() == 0 ? "" : ",").append("{\"contentid\":\"").append(id).append("\"}");
        }
        ONewsResponse response = new ONewsResponse();
        response.parseResponse("{\"ret\":0,\"ttl\":600,\"offset\":\"9\",\"replace\":" + replace + ",\"data\":[" + data + "]}");
        return response;
    }

    private void save(ONewsResponse response, String batch, boolean update) {
        RefreshRequest request = new RefreshRequest(channel);
        request.setSourceTag(batch);
        if (update) {
            storage.updateResponse(response, request);
        } else {
            storage.saveResponse(response, request);
        }
    }

    private static List<String> ids(List<NewsItem> items) {
        List<String> ids = new ArrayList<String>();
        for (NewsItem item : items) {
            ids.add(item.getContentId());
        }
        return ids;
    }

    @Test
    public void cachePagesBySeqAndKeepsTheLastHeaderPerScenario() {
        // With no header saved for the scenario, it reads as expired.
        assertTrue(storage.forScenario(channel).isExpired());
        save(response("0", "a", "b", "c"), "1", false);
        save(response("0", "d", "b"), "2", false);

        // Batch 1 saves a, b, c and batch 2 saves d, b, so b moves behind d: a, c, d, b. Reading
        // after c's seq with a count of 1 gives only d, the newest two items are d and b, and the
        // header offset is the 9 of the last save.
        List<NewsItem> all = storage.queryNews(channel, Integer.MIN_VALUE, -1);
        assertEquals("[a, c, d, b]", ids(all).toString());
        assertEquals("[d]", ids(storage.queryNews(channel, all.get(1).getSeq(), 1)).toString());
        assertEquals("[d, b]", ids(storage.queryItems(channel, 2)).toString());
        assertEquals("2", storage.queryItems(channel, 1).get(0).getBatchTag());
        assertEquals("9", storage.forScenario(channel).getOffset());
        assertTrue(storage.queryNews(ONewsScenario.ofCode((byte) 4), Integer.MIN_VALUE, -1).isEmpty());

        // Marking a read and then updating it with a new batch keeps it read.
        storage.updateNewsStatus(channel, "a");
        save(response("0", "a"), "3", true);
        NewsItem a = storage.queryNews(channel, Integer.MIN_VALUE, 1).get(0);
        assertEquals("a", a.getContentId());
        assertTrue(a.isRead());

        storage.removeNews(channel, "c");
        assertEquals("[a, d, b]", ids(storage.queryNews(channel, Integer.MIN_VALUE, -1)).toString());
        // A replace of 1 drops every cached item of the scenario, leaving only x.
        save(response("1", "x"), "4", false);
        assertEquals("[x]", ids(storage.queryNews(channel, Integer.MIN_VALUE, -1)).toString());
    }

    @Test
    public void pinnedItemsComeFirstUntilTheirPinExpires() {
        ONewsResponse response = new ONewsResponse();
        response.parseResponse("{\"ret\":0,\"data\":[{\"contentid\":\"a\"},"
                + "{\"contentid\":\"old\",\"top\":1,\"topexpire\":1000},"
                + "{\"contentid\":\"pin\",\"top\":1,\"topexpire\":" + (System.currentTimeMillis() / 1000 + 3600) + "}]}");
        // topexpire is in seconds: 1000 is long past, so only pin, one hour ahead, counts as
        // pinned, and the merged list puts it before a and old.
        save(response, "1", false);
        List<NewsItem> pinned = storage.queryExtraNews(channel);
        assertEquals("[pin]", ids(pinned).toString());
        assertEquals("[pin, a, old]", ids(CachedNewsResult.create(storage.queryNews(channel, Integer.MIN_VALUE, -1), pinned).getNewsList()).toString());
    }
}
