/*
 * Builds a LaunchReportBuilder record of an action and a type, sent under that class name.
 */
package com.cmcm.onews.report;

public class LaunchReportBuilder extends BaseReport<LaunchReportBuilder> {

    public LaunchReportBuilder setAction(int value) {
        return set("action", value);
    }

    public LaunchReportBuilder setType(int value) {
        return set("type", value);
    }
}
