/*
 * Checks that a ChannelInfo written by toJson reads back with the same id, name and icon. It also
 * checks that fromJson returns null when the id is absent or the text is not a JSON object.
 */
package com.cmcm.onews.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelInfoTest {

    @Test
    public void channelSurvivesJsonRoundTripAndRejectsMissingId() {
        ChannelInfo channel = new ChannelInfo().fromJson("{\"id\":\"29\",\"name\":\"Cricket\",\"icon\":\"i.png\"}");
        ChannelInfo copy = new ChannelInfo().fromJson(channel.toJson());
        assertEquals("29", copy.getId());
        assertEquals("Cricket", copy.getName());
        assertEquals("i.png", copy.getIcon());

        assertNull(new ChannelInfo().fromJson("{\"name\":\"no id\"}"));
        assertNull(new ChannelInfo().fromJson("NULL"));
    }
}
