/*
 * Parses one full server item, turns it into ContentValues and reads it back, expecting the copy's
 * JSON and every nested part to match. A second test checks which JSON gives no item at all and
 * which gives an invalid one.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsItemTest {
    /**
     * A server item with every nested kind the model keeps: images, matches with team images,
     * actions, videos and a publisher block, plus top flags and a comment count.
     */
    private static final String ITEM = "{\"contentid\":\"n1\",\"title\":\"T\",\"ctype\":\"0x1000\",\"op\":1,"
            + "\"pubtime\":1765750000,\"top\":1,\"topexpire\":99,\"commentcount\":7,"
            + "\"images\":[\"http://i/1.png\",\"http://i/2.png\"],"
            + "\"matches\":[{\"short_title\":\"IND v AUS\",\"images\":[{\"name\":\"India (IND)\",\"url\":\"u\"}]}],"
            + "\"actions\":[{\"id\":\"a\",\"action\":\"open\",\"url\":\"http://a\",\"title\":\"A\"}],"
            + "\"videos\":[{\"url\":\"http://v\",\"duration\":60}],"
            + "\"opencms\":{\"opencms_id\":\"c1\",\"opencms_name\":\"Pub\",\"opencms_icon\":\"i\"}}";

    @Test
    public void serverItemSurvivesTheContentValuesRoundTrip() throws Exception {
        NewsItem item = new NewsItem();
        item.parse(new JSONObject(ITEM));
        // Read state is set on the item itself, so the round trip also covers a field absent from
        // the server JSON.
        item.setRead(1);
        ContentValues values = item.toContentValues();
        // seq is put into the row by hand, which checks that fromContentValues reads it from
        // there.
        values.put("seq", 5);

        NewsItem copy = NewsItem.fromContentValues(values);
        assertEquals(item.toJson(0), copy.toJson(0));
        assertEquals(5, copy.getSeq());
        // The content type stays a hex string, and 0x1000 parses to 4096.
        assertEquals(4096, ScenarioIds.parseHex(copy.getContentType()));
        assertEquals("1765750000", copy.getPublishTime());
        assertEquals(99L, copy.getTopExpireTime());
        assertEquals(7, copy.getCommentCount());
        assertTrue(copy.isRead());
        assertEquals("http://i/1.png", copy.getImageUrl());
        assertEquals(2, copy.getImages().size());
        assertEquals("IND v AUS", copy.getMatches().get(0).getShortTitle());
        assertEquals("India (IND)", copy.getMatches().get(0).getImages().get(0).getFullName());
        assertEquals("http://a", copy.getActions().get(0).getUrl());
        assertEquals(60L, copy.getVideoInfo().duration);
        assertEquals("c1", copy.getCmsInfo().getId());
    }

    @Test
    public void itemWithoutContentIdIsRejectedAndDeletedItemsAreInvalid() throws Exception {
        // A missing contentid gives null. Op 0 gives an item that is not valid, with an empty
        // image list and null publisher info. An item with only a contentid is valid.
        assertNull(NewsItem.fromJson(new JSONObject("{\"title\":\"no id\"}")));
        NewsItem deleted = NewsItem.fromJson(new JSONObject("{\"contentid\":\"n2\",\"op\":0}"));
        assertFalse(deleted.isValid());
        assertTrue(deleted.getImages().isEmpty());
        assertNull(deleted.getCmsInfo());
        assertTrue(NewsItem.fromJson(new JSONObject("{\"contentid\":\"n3\"}")).isValid());
    }
}
