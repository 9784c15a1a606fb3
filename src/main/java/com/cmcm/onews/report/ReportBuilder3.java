/*
 * Builds a ReportBuilder3 record whose only field is an action.
 */
package com.cmcm.onews.report;

public class ReportBuilder3 extends BaseReport<ReportBuilder3> {

    public ReportBuilder3 setAction(int value) {
        return set("action", value);
    }
}
