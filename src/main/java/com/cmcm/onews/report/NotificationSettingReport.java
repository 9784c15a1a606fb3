/*
 * Builds a NotificationSettingReport record whose only field is an action.
 */
package com.cmcm.onews.report;

public class NotificationSettingReport extends BaseReport<NotificationSettingReport> {

    public NotificationSettingReport setAction(int value) {
        return set("action", value);
    }
}
