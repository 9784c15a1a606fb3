/*
 * Handles the confirm button of an InfoDialog: it runs the params' confirm callback, dismisses the
 * dialog unless it is forced, and reports the click with the reportType chosen in reportShow().
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

import com.cmcm.onews.report.ActionReport;
import com.cmcm.onews.report.DialogReport;

class InfoConfirmClickListener implements View.OnClickListener {
    final InfoDialog outer;

    InfoConfirmClickListener(InfoDialog infoDialog) {
        this.outer = infoDialog;
    }

    @Override
    public void onClick(View v) {
        if (outer.params != null) {
            outer.params.onConfirm();
            if (!outer.isForced) {
                outer.dismiss();
            }
        }
        new DialogReport().setType(outer.reportType).setAction((byte) 2).report();
        // ActionReport is sent only after setReportEnabled(true); isWifi, stored by reportShow(),
        // chooses action 5 over action 2.
        if (outer.reportEnabled) {
            if (outer.isWifi) {
                new ActionReport().setSource((byte) 2).setAction((byte) 5).report();
            } else {
                new ActionReport().setSource((byte) 2).setAction((byte) 2).report();
            }
        }
    }
}
