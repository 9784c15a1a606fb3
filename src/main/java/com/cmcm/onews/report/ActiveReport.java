/*
 * Builds an ActiveReport record with from and source fields, each stored as text.
 */
package com.cmcm.onews.report;

public class ActiveReport extends BaseReport<ActiveReport> {

    public ActiveReport setFrom(int value) {
        return set("from", value);
    }

    public ActiveReport setSource(int value) {
        return set("source", value);
    }
}
