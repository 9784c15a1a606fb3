/*
 * Builds a ClickStats record; source, type and action take bytes, stored as signed decimals, so
 * (byte) 200 is sent as -56.
 */
package com.cmcm.onews.report;

public class ClickStats extends BaseReport<ClickStats> {

    public ClickStats setSource(byte value) {
        return set("source", value);
    }

    public ClickStats setType(byte value) {
        return set("type", value);
    }

    public ClickStats setAction(byte value) {
        return set("action", value);
    }
}
