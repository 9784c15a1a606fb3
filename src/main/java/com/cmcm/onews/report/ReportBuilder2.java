/*
 * Builds a ReportBuilder2 record of action, type, string source, content id and duration; duration
 * is an int here, so it holds at most 2147483647.
 */
package com.cmcm.onews.report;

public class ReportBuilder2 extends BaseReport<ReportBuilder2> {

    public ReportBuilder2 setAction(int value) {
        return set("action", value);
    }

    public ReportBuilder2 setType(int value) {
        return set("type", value);
    }

    public ReportBuilder2 setSource(String value) {
        return set("source", value);
    }

    public ReportBuilder2 setContentId(String value) {
        return set("contentId", value);
    }

    public ReportBuilder2 setDuration(int value) {
        return set("duration", value);
    }
}
