/*
 * Builds a DetailFromReport record whose only field is an int from.
 */
package com.cmcm.onews.report;

public class DetailFromReport extends BaseReport<DetailFromReport> {

    public DetailFromReport setFrom(int value) {
        return set("from", value);
    }
}
