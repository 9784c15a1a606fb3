/*
 * Builds a ReportEvent record of action, channel, content id, data type, network, position and a
 * byte scenario, all sent as text in first-set order.
 */
package com.cmcm.onews.report;

public class ReportEvent extends BaseReport<ReportEvent> {

    public ReportEvent setAction(int value) {
        return set("action", value);
    }

    public ReportEvent setChannel(int value) {
        return set("channel", value);
    }

    public ReportEvent setContentId(String value) {
        return set("contentId", value);
    }

    public ReportEvent setDataType(int value) {
        return set("dataType", value);
    }

    public ReportEvent setNetwork(int value) {
        return set("network", value);
    }

    public ReportEvent setPosition(int value) {
        return set("position", value);
    }

    /**
     * Stored as signed decimal text, not through the hex scenario param of
     * `RequestBuilder.sendWithScenario`.
     */
    public ReportEvent setScenario(byte value) {
        return set("scenario", value);
    }
}
