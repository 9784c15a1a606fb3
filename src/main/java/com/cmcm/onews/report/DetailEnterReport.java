/*
 * Builds a DetailEnterReport record whose only field is a byte from.
 */
package com.cmcm.onews.report;

public class DetailEnterReport extends BaseReport<DetailEnterReport> {

    public DetailEnterReport setFrom(byte value) {
        return set("from", value);
    }
}
