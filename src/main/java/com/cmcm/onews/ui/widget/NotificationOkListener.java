/*
 * Ok button of NotificationSettingDialog. It reports action 2 before calling the listener's
 * onConfirm and does not dismiss the dialog itself, leaving that to the listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.NotificationSettingReport;

class NotificationOkListener implements View.OnClickListener {
    final NotificationSettingDialog owner;

    NotificationOkListener(NotificationSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new NotificationSettingReport().setAction(2).report();
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
