/*
 * Builds a CountReport record of action, count, extra, report type and value, each stored as text.
 */
package com.cmcm.onews.report;

public class CountReport extends BaseReport<CountReport> {

    public CountReport setAction(int value) {
        return set("action", value);
    }

    public CountReport setCount(int value) {
        return set("count", value);
    }

    public CountReport setExtra(String value) {
        return set("extra", value);
    }

    public CountReport setReportType(int value) {
        return set("reportType", value);
    }

    /**
     * Takes a long, so values beyond the int range keep all their digits in the text.
     */
    public CountReport setValue(long value) {
        return set("value", value);
    }
}
