/*
 * Cancel button of NotificationSettingDialog. It reports action 1 before calling the listener's
 * onCancel and does not dismiss the dialog itself, leaving that to the listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.NotificationSettingReport;

class NotificationCancelListener implements View.OnClickListener {
    final NotificationSettingDialog owner;

    NotificationCancelListener(NotificationSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new NotificationSettingReport().setAction(1).report();
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
