/*
 * Builds a DialogActionReport record of a byte type and a byte action, stored as decimal text.
 */
package com.cmcm.onews.report;

public class DialogActionReport extends BaseReport<DialogActionReport> {

    public DialogActionReport setType(byte value) {
        return set("type", value);
    }

    public DialogActionReport setAction(byte value) {
        return set("action", value);
    }
}
