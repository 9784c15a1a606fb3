/*
 * Maps the button index a DialogInterface reports onto the two callbacks of DialogParams.
 */
package com.cmcm.onews.ui.widget;

import android.content.DialogInterface;

/**
 * A confirm dialog's buttons: positive confirms, any other cancels.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    final DialogParams params;

    public DialogButtonListener(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative, neutral and any other index all go to onCancel.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            params.onConfirm();
        } else {
            params.onCancel();
        }
    }
}
