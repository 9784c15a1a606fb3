/*
 * Builds an EntryReport record whose only field is an int from.
 */
package com.cmcm.onews.report;

public class EntryReport extends BaseReport<EntryReport> {

    public EntryReport setFrom(int value) {
        return set("from", value);
    }
}
