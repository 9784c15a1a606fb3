/*
 * Handles the 'later' row of an UpdateDialog: it runs the cancel callback and dismisses, saves the
 * update time if enabled, reports action 2 with reportType, and for a forced dialog whose context
 * is an Activity finishes that Activity.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.report.DialogReport;

class UpdateCancelClickListener implements View.OnClickListener {
    final UpdateDialog outer;

    UpdateCancelClickListener(UpdateDialog updateDialog) {
        this.outer = updateDialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.params != null) {
            outer.params.onCancel();
            outer.dismiss();
        }
        outer.saveTime();
        new DialogReport().setType(outer.reportType).setAction((byte) 2).report();
        if (outer.isForced && outer.context != null && (outer.context instanceof Activity)) {
            ((Activity) outer.context).finish();
        }
    }
}
