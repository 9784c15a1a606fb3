/*
 * Builds an OfflineStats record of an int size and an int type.
 */
package com.cmcm.onews.report;

public class OfflineStats extends BaseReport<OfflineStats> {

    public OfflineStats setSize(int value) {
        return set("size", value);
    }

    public OfflineStats setType(int value) {
        return set("type", value);
    }
}
