/*
 * Builds a GpsDialogReport record whose only field is a byte action.
 */
package com.cmcm.onews.report;

public class GpsDialogReport extends BaseReport<GpsDialogReport> {

    public GpsDialogReport setAction(byte value) {
        return set("action", value);
    }
}
