/*
 * Chained setters fill the TopicViewReport record's contentId, position and action fields, each
 * stored as text.
 */
package com.cmcm.onews.report;

public class TopicViewReport extends BaseReport<TopicViewReport> {

    public TopicViewReport setContentId(String value) {
        return set("contentId", value);
    }

    public TopicViewReport setPosition(int value) {
        return set("position", value);
    }

    public TopicViewReport setAction(int value) {
        return set("action", value);
    }
}
