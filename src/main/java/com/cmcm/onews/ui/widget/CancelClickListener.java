package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.report.DialogActionReport;

/**
 * Close-button handler for InfoDialog: notifies the listener, reports the close, then may finish
 * the hosting activity.
 */
class CancelClickListener implements View.OnClickListener {
    final InfoDialog owner;

    CancelClickListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed here only when a listener is set. Reporting and finishing run
        // either way.
        if (owner.listener != null) {
            owner.listener.onClose();
            owner.dismissDialog();
        }
        new DialogActionReport().setType(owner.reportType).setAction((byte) 2).report();
        owner.reportClose();
        if (owner.finishOnClose && null != owner.host && owner.host instanceof Activity) {
            ((Activity) owner.host).finish();
        }
    }
}
