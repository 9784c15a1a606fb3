/*
 * Builds a FromReportBuilder record whose only field is an int from.
 */
package com.cmcm.onews.report;

public class FromReportBuilder extends BaseReport<FromReportBuilder> {

    public FromReportBuilder setFrom(int value) {
        return set("from", value);
    }
}
