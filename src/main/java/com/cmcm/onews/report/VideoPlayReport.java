/*
 * Records a video play's type and item id under the table name VideoPlayReport.
 */
package com.cmcm.onews.report;

public class VideoPlayReport extends BaseReport<VideoPlayReport> {

    public VideoPlayReport setType(int value) {
        return set("type", value);
    }

    public VideoPlayReport setItemId(String value) {
        return set("itemId", value);
    }
}
