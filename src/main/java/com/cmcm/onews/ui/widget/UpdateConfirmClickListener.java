/*
 * Handles the confirm button of an UpdateDialog: it runs the confirm callback, dismisses only when
 * the dialog is not forced, saves the update time if shouldSaveTime is set, and reports action 2
 * with reportType.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.DialogReport;

class UpdateConfirmClickListener implements View.OnClickListener {
    final UpdateDialog outer;

    UpdateConfirmClickListener(UpdateDialog updateDialog) {
        this.outer = updateDialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.params != null) {
            outer.params.onConfirm();
            if (!outer.isForced) {
                outer.dismiss();
            }
        }
        outer.saveTime();
        new DialogReport().setType(outer.reportType).setAction((byte) 2).report();
    }
}
