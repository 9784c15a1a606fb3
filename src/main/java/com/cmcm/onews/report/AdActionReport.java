/*
 * Builds an AdActionReport record; each setter stores its value as text under its own field, so
 * calling one twice keeps the last value.
 */
package com.cmcm.onews.report;

public class AdActionReport extends BaseReport<AdActionReport> {

    public AdActionReport setAction(int value) {
        return set("action", value);
    }

    public AdActionReport setNetworkType(int value) {
        return set("networkType", value);
    }

    public AdActionReport setPosition(int value) {
        return set("position", value);
    }

    public AdActionReport setCarrier(String value) {
        return set("carrier", value);
    }
}
