/*
 * Builds a StatReporter record of a display text string and an int source.
 */
package com.cmcm.onews.report;

public class StatReporter extends BaseReport<StatReporter> {

    public StatReporter setDisplayText(String value) {
        return set("displayText", value);
    }

    public StatReporter setSource(int value) {
        return set("source", value);
    }
}
