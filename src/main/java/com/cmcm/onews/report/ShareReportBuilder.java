/*
 * Builds a ShareReportBuilder record whose only field is an int action.
 */
package com.cmcm.onews.report;

public class ShareReportBuilder extends BaseReport<ShareReportBuilder> {

    public ShareReportBuilder setAction(int value) {
        return set("action", value);
    }
}
