/*
 * An analytics record with no fields of its own, reported under the table name TabReporter.
 */
package com.cmcm.onews.report;

public class TabReporter extends BaseReport<TabReporter> {
}
