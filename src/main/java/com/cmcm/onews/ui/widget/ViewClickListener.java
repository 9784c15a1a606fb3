package com.cmcm.onews.ui.widget;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final BaseDialog owner;

    ViewClickListener(BaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // onConfirm runs first, then the host is dismissed, both only when a listener is present.
        if (owner.params != null) {
            owner.params.onConfirm();
            owner.dismiss();
        }
    }
}
