/*
 * Builds a LaunchReport record of action, from and source codes, each stored as decimal text.
 */
package com.cmcm.onews.report;

public class LaunchReport extends BaseReport<LaunchReport> {

    public LaunchReport setAction(int value) {
        return set("action", value);
    }

    public LaunchReport setFrom(int value) {
        return set("from", value);
    }

    public LaunchReport setSource(int value) {
        return set("source", value);
    }
}
