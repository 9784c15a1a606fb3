/*
 * Builds a NotificationReport record whose only field is an int type.
 */
package com.cmcm.onews.report;

public class NotificationReport extends BaseReport<NotificationReport> {

    public NotificationReport setType(int value) {
        return set("type", value);
    }
}
