package com.cmcm.onews.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.widget.DialogButtonListener;
import com.cmcm.onews.ui.widget.DialogParams;

/**
 * The local list's questions: turn on the location when no city was found (with "don't ask
 * again", kept in notShowAgain), or switch to the city of the position.
 */
class LocalDialog {
    public boolean notShowAgain;
    final AlertDialog dialog;

    LocalDialog(Activity activity, String message, int okText, int cancelText, DialogParams params, boolean askAgainBox) {
        DialogButtonListener listener = new DialogButtonListener(params);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(okText, listener)
                .setNegativeButton(cancelText, listener);
        if (askAgainBox) {
            CheckBox box = new CheckBox(activity);
            box.setText(R.string.local_not_ask_again);
            box.setOnCheckedChangeListener((view, checked) -> notShowAgain = checked);
            builder.setView(box);
        }
        dialog = builder.create();
    }

    void show() {
        dialog.show();
    }
}
