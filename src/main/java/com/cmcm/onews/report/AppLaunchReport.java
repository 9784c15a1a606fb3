/*
 * Builds an AppLaunchReport record with action and from fields, sent in the order first set.
 */
package com.cmcm.onews.report;

public class AppLaunchReport extends BaseReport<AppLaunchReport> {

    public AppLaunchReport setAction(int value) {
        return set("action", value);
    }

    public AppLaunchReport setFrom(int value) {
        return set("from", value);
    }
}
