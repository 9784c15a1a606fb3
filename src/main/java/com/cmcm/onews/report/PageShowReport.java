/*
 * Builds a PageShowReport record of a from code and a page type code.
 */
package com.cmcm.onews.report;

public class PageShowReport extends BaseReport<PageShowReport> {

    public PageShowReport setFrom(int value) {
        return set("from", value);
    }

    public PageShowReport setPageType(int value) {
        return set("pageType", value);
    }
}
