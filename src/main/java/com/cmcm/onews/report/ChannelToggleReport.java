/*
 * Builds a ChannelToggleReport record whose only field is action.
 */
package com.cmcm.onews.report;

public class ChannelToggleReport extends BaseReport<ChannelToggleReport> {

    public ChannelToggleReport setAction(int value) {
        return set("action", value);
    }
}
