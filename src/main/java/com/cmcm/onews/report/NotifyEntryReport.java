/*
 * Builds a NotifyEntryReport record whose only field is an int source.
 */
package com.cmcm.onews.report;

public class NotifyEntryReport extends BaseReport<NotifyEntryReport> {

    public NotifyEntryReport setSource(int value) {
        return set("source", value);
    }
}
