/*
 * Registers two listeners on the shared EventBusHolder bus, one of them twice, and posts two
 * ImageRequestParams events with an unregister between the posts. It then counts what each
 * listener received.
 */
package com.cmcm.onews.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cmcm.onews.bitmapcache.ImageRequestParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusTest {

    /** A posted event reaches each listener once, however often it registered, and none after it unregisters. */
    @Test
    public void postedEventReachesListenersUntilTheyUnregister() {
        final List<NewsEvent> first = new ArrayList<>();
        final List<NewsEvent> second = new ArrayList<>();
        NewsEventListener one = new NewsEventListener() {
            public void onEvent(NewsEvent event) {
                first.add(event);
            }
        };
        NewsEventListener two = new NewsEventListener() {
            public void onEvent(NewsEvent event) {
                second.add(event);
            }
        };
        EventBusHolder.getBus().register(one);
        // The second register of the same listener must not double delivery, so first receives the
        // first event once.
        EventBusHolder.getBus().register(one);
        EventBusHolder.getBus().register(two);
        ImageRequestParams loaded = ImageRequestParams.create("http://img.example/a.png", 100);
        EventBusHolder.getBus().post(loaded);
        // One unregister removes the listener despite the double register, so the second post
        // reaches only two.
        EventBusHolder.getBus().unregister(one);
        EventBusHolder.getBus().post(ImageRequestParams.create("http://img.example/b.png", 100));
        // Unregistering two also leaves the shared bus free of this test's listeners for later
        // tests.
        EventBusHolder.getBus().unregister(two);

        assertEquals(1, first.size());
        assertSame(loaded, first.get(0));
        assertEquals(2, second.size());
    }
}
