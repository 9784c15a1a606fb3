/*
 * Handles the back key for InfoDialog. After reporting, it either finishes a forced dialog's
 * Activity or closes the dialog in the usual way.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cmcm.onews.report.DialogActionReport;

/**
 * Key listener for InfoDialog. Only the release of Back is handled; it is reported first, before
 * any other handling.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final InfoDialog owner;

    DialogKeyListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        try {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            new DialogActionReport().setType(owner.reportType).setAction((byte) 1).report();
            // A forced dialog consumes the key by ending its Activity and does not call
            // reportClose.
            if (owner.isForced && null != owner.context && owner.context instanceof Activity) {
                ((Activity) owner.context).finish();
                return true;
            }
            owner.reportClose();
            // Passes the key to the dialog's own handling and still returns false, so the default
            // back processing also runs; any exception is printed and the key is treated as
            // unhandled.
            owner.dialog.onKeyDown(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
