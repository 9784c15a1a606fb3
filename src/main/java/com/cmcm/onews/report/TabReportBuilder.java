/*
 * Builds a TabReportBuilder record of content id, tab and action; fields are sent in the order
 * each was first set.
 */
package com.cmcm.onews.report;

public class TabReportBuilder extends BaseReport<TabReportBuilder> {

    public TabReportBuilder setContentId(String value) {
        return set("contentId", value);
    }

    public TabReportBuilder setTab(int value) {
        return set("tab", value);
    }

    public TabReportBuilder setAction(int value) {
        return set("action", value);
    }
}
