/*
 * Builds an AppActiveReport record holding a source and a type, both stored as text.
 */
package com.cmcm.onews.report;

public class AppActiveReport extends BaseReport<AppActiveReport> {

    public AppActiveReport setSource(int value) {
        return set("source", value);
    }

    public AppActiveReport setType(int value) {
        return set("type", value);
    }
}
