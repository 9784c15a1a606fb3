/*
 * Handles the back key for an UpdateDialog. When the key is released it reports action 1 with the
 * dialog's reportType; if the dialog is forced and its context is an Activity, it finishes that
 * Activity and consumes the key.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cmcm.onews.report.DialogReport;

class UpdateKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog outer;

    UpdateKeyListener(UpdateDialog updateDialog) {
        this.outer = updateDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            // Every key other than back, and the back key's ACTION_DOWN event, returns false so
            // the dialog handles it as usual.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            new DialogReport().setType(outer.reportType).setAction((byte) 1).report();
            if (outer.isForced && outer.context != null && (outer.context instanceof Activity)) {
                ((Activity) outer.context).finish();
                return true;
            }
            // A dialog that is not forced passes the key on to its own dialog and still returns
            // false.
            outer.dialog.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
