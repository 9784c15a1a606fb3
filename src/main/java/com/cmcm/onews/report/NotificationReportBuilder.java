/*
 * Builds a NotificationReportBuilder record whose only field is an action.
 */
package com.cmcm.onews.report;

public class NotificationReportBuilder extends BaseReport<NotificationReportBuilder> {

    public NotificationReportBuilder setAction(int value) {
        return set("action", value);
    }
}
