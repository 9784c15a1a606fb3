/*
 * Builds a ReportCounter record whose only field is an int count.
 */
package com.cmcm.onews.report;

public class ReportCounter extends BaseReport<ReportCounter> {

    public ReportCounter setCount(int value) {
        return set("count", value);
    }
}
