/*
 * Builds a GcmTokenReporter record with one status field, alongside named codes 1 and 2.
 */
package com.cmcm.onews.report;

public class GcmTokenReporter extends BaseReport<GcmTokenReporter> {
    public static final int STATUS_NO_TOKEN = 1;
    public static final int STATUS_HAS_TOKEN = 2;

    public GcmTokenReporter setStatus(int value) {
        return set("status", value);
    }
}
