package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the update and info prompts: the subclass builds its views in initView (called from
 * the constructor), show() shows the dialog once and reports it, the buttons answer to params.
 * A forced prompt (isForced) cannot be skipped: closing it finishes the host activity.
 */
public abstract class BaseDialog {
    final Context context;
    final DialogParams params;
    DialogBuilder builder;
    CustomDialog dialog;
    View cancelButton;
    TextView descView;
    boolean isForced;

    public BaseDialog(Context context, DialogParams params) {
        this.context = context;
        this.params = params;
        initView();
    }

    protected abstract void initView();

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            reportShow();
        }
    }

    public void reportShow() {
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
