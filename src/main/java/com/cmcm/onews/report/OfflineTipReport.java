/*
 * Builds an OfflineTipReport record whose only field is an int count.
 */
package com.cmcm.onews.report;

public class OfflineTipReport extends BaseReport<OfflineTipReport> {

    public OfflineTipReport setCount(int value) {
        return set("count", value);
    }
}
