/*
 * Builds a ReportBuilder record of action, network, type and source codes plus a content id; each
 * field is text, and setting one again replaces it.
 */
package com.cmcm.onews.report;

public class ReportBuilder extends BaseReport<ReportBuilder> {

    public ReportBuilder setAction(int value) {
        return set("action", value);
    }

    public ReportBuilder setNetwork(int value) {
        return set("network", value);
    }

    public ReportBuilder setType(int value) {
        return set("type", value);
    }

    public ReportBuilder setContentId(String value) {
        return set("contentId", value);
    }

    public ReportBuilder setSource(int value) {
        return set("source", value);
    }
}
