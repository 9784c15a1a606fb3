/*
 * Builds one AlertDialog at construction from fixed string resources, with both buttons sharing a
 * DialogButtonListener that wraps the given DialogParams. show and dismiss check isShowing first,
 * so repeated calls of either change nothing.
 */
package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.cmcm.indianews_us.R;

/**
 * Asks the user to rate the app: the rate button confirms, the other cancels.
 */
public class RateDialog {
    private final AlertDialog dialog;

    public RateDialog(Activity activity, DialogParams params) {
        DialogButtonListener listener = new DialogButtonListener(params);
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.onews__rate_title)
                .setPositiveButton(R.string.onews__rate_ok, listener)
                .setNegativeButton(R.string.onews__cancle, listener)
                .create();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
