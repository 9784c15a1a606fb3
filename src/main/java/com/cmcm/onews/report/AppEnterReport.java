/*
 * Builds an AppEnterReport record whose only field is from.
 */
package com.cmcm.onews.report;

public class AppEnterReport extends BaseReport<AppEnterReport> {

    public AppEnterReport setFrom(int value) {
        return set("from", value);
    }
}
