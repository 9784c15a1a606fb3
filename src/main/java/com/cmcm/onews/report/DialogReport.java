/*
 * Builds a DialogReport record with byte type and action fields.
 */
package com.cmcm.onews.report;

public class DialogReport extends BaseReport<DialogReport> {

    public DialogReport setType(byte value) {
        return set("type", value);
    }

    public DialogReport setAction(byte value) {
        return set("action", value);
    }
}
