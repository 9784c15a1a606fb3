/*
 * Builds one AlertDialog at construction from the message and two buttons that share a single
 * DialogButtonListener wrapping the given DialogParams. The cancel setters and show all act on
 * that same dialog, so cancel behaviour can be set before or after it is first shown.
 */
package com.cmcm.onews.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.cmcm.indianews_us.R;

/**
 * Asks before signing out: the confirm button confirms, the other cancels.
 */
public class LogOutDialog {
    private final AlertDialog dialog;

    public LogOutDialog(Context context, DialogParams params, String message) {
        DialogButtonListener listener = new DialogButtonListener(params);
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.faceboo_log_out, listener)
                .setNegativeButton(R.string.onews__cancle, listener)
                .create();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }
}
