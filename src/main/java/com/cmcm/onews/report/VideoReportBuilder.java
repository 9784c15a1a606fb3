/*
 * Fills duration, extra, id and type for the VideoReportBuilder table; setting a field again
 * replaces its earlier value.
 */
package com.cmcm.onews.report;

public class VideoReportBuilder extends BaseReport<VideoReportBuilder> {

    public VideoReportBuilder setDuration(int value) {
        return set("duration", value);
    }

    public VideoReportBuilder setExtra(String value) {
        return set("extra", value);
    }

    public VideoReportBuilder setId(String value) {
        return set("id", value);
    }

    public VideoReportBuilder setType(byte value) {
        return set("type", value);
    }
}
