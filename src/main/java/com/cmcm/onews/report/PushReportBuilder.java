/*
 * Builds a PushReportBuilder record like PushReport, but with imageType in place of imgView and no
 * type field.
 */
package com.cmcm.onews.report;

public class PushReportBuilder extends BaseReport<PushReportBuilder> {

    public PushReportBuilder setAction(int value) {
        return set("action", value);
    }

    /**
     * A null content id or push id is sent as the text null rather than left out.
     */
    public PushReportBuilder setContentId(String value) {
        return set("contentId", value);
    }

    public PushReportBuilder setImageType(byte value) {
        return set("imageType", value);
    }

    public PushReportBuilder setPushId(String value) {
        return set("pushId", value);
    }

    public PushReportBuilder setPushType(byte value) {
        return set("pushType", value);
    }

    public PushReportBuilder setShowType(byte value) {
        return set("showType", value);
    }

    public PushReportBuilder setTime(int value) {
        return set("time", value);
    }
}
