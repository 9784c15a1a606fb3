/*
 * Handles the cancel button of InfoDialog: it notifies and closes the dialog, reports the close
 * and may end the host activity.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.view.View;

import com.cmcm.onews.report.DialogActionReport;

class CancelClickListener implements View.OnClickListener {
    final InfoDialog owner;

    CancelClickListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The onCancel callback and the dismiss run only when params is set. The action report,
        // reportClose and the forced finish run in every case.
        if (owner.params != null) {
            owner.params.onCancel();
            owner.dismiss();
        }
        new DialogActionReport().setType(owner.reportType).setAction((byte) 2).report();
        owner.reportClose();
        // For a forced dialog, cancelling also finishes the hosting Activity; a context that is
        // not an Activity skips this.
        if (owner.isForced && null != owner.context && owner.context instanceof Activity) {
            ((Activity) owner.context).finish();
        }
    }
}
