package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress overlay with a text (comment sending, login) that stays up until hide().
 */
public class LoadingManager {
    private final Activity activity;
    private ProgressDialog dialog;

    public LoadingManager(Activity activity) {
        this.activity = activity;
    }

    /** style 1 is the only one: a spinner with the text of textId. */
    public void showLoading(int style, int textId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hide();
        dialog = ProgressDialog.show(activity, null, activity.getString(textId), true, false);
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
