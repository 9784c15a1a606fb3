/*
 * Checks how CardFactory turns a DataResult of news items into card objects. The item helper
 * builds a NewsItem from JSON with a chosen display value, three images and a publish time two
 * hours in the past. Extra fields can be appended to that JSON. The cards helper wraps items in a
 * DataResult for scenario 3 and passes it to createCards; other tests in this package also use
 * both helpers. The tests pin which display values map to which card class and view type, and
 * which items produce no card.
 */
package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cmcm.onews.async.DataResult;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardFactoryTest {
    @Before
    public void init() {
        // Ad-slot reports read the network type through the SDK's context.
        NewsSdk.INSTAMCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * more is spliced in just before the closing brace, so it must start with a comma, for example
     * ",\"flags\":\"0x40\"". The id and title come from the display value, so "0x02" gives id
     * "n0x02" and title "Title 0x02". pubtime is in seconds: the current milliseconds divided by
     * 1000, minus 7200.
     */
    static NewsItem item(String display, String more) throws Exception {
        return NewsItem.fromJson(new JSONObject("{\"contentid\":\"n" + display + "\",\"title\":\"Title " + display
                + "\",\"source\":\"Daily\",\"ctype\":\"0x01\",\"pubtime\":\"" + (System.currentTimeMillis() / 1000 - 7200)
                + "\",\"display\":\"" + display + "\",\"images\":[\"http://img.example/a.png\",\"http://img.example/b.png\","
                + "\"http://img.example/c.png\"]" + more + "}"));
    }

    static List<BaseCardItem> cards(NewsItem... items) {
        DataResult result = new DataResult();
        result.setScenario(ONewsScenario.ofCode((byte) 3));
        result.setNewsList(new ArrayList<>(Arrays.asList(items)));
        return CardFactory.createCards(result);
    }

    @Test
    public void eachDisplayTypeBecomesItsCard() throws Exception {
        // Twelve items go in and nine cards come out, in the same relative order.
        List<BaseCardItem> cards = cards(item("0x01", ""), item("0x02", ""), item("0x04", ""), item("0x08", ""),
                item("0x80", ""), item("0x100", ""), item("0x200", ""), item("0x400", ",\"matches\":[{\"id\":\"m1\"}]"),
                item("0x400", ""), item("0x800", ""), item("0x1000", ""), item("0x02", ",\"flags\":\"0x40\""));
        List<Class<?>> kinds = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (BaseCardItem card : cards) {
            kinds.add(card.getClass());
            types.add(card.getViewType());
        }
        // No ad provider is set, so the ad slot (last item) is dropped, as are cricket without matches and 0x800.
        assertEquals(Arrays.asList(ImageNewsModel.class, ImageNewsModel.class, ThreeImageCard.class, NewsCardItem.class,
                VideoCard.class, TagItem.class, TitleItem.class, CricketGameItem.class, ImageNewsModel.class), kinds);
        // Each view type matches the class at the same position above; for example, the 0x04 item
        // becomes a ThreeImageCard with type 7, and the cricket item with a match becomes type 12.
        assertEquals(Arrays.asList(1, 1, 7, 2, 4, 3, 8, 12, 1), types);
        // The first two cards are both ImageNewsModel, but only the 0x02 item shows its image.
        assertFalse(((ImageNewsModel) cards.get(0)).showImage);
        assertTrue(((ImageNewsModel) cards.get(1)).showImage);
    }

    @Test
    public void liveBlogCardsKnowArticlesGifsAndShortVideos() throws Exception {
        DataResult result = new DataResult();
        result.setScenario(ONewsScenario.ofCode((byte) 3));
        result.setNewsList(new ArrayList<>(Arrays.asList(item("0x01", ""), item("0x08", ""), item("0x80", ""), item("0x02", ""))));
        // createPlainCards builds live-blog cards. Of these four items, the 0x02 one gives no
        // card, which leaves article (0x01), GIF (0x08) and short video (0x80) in order.
        List<BaseCardItem> cards = CardFactory.createPlainCards(result);
        assertEquals(3, cards.size());
        assertEquals(CardFactory.TYPE_ARTICLE, cards.get(0).getViewType());
        assertTrue(cards.get(1) instanceof GifItem);
        assertEquals(CardFactory.TYPE_SHORT_VIDEO, cards.get(2).getViewType());
    }
}
