package com.cmcm.onews.ui.widget;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final OnewsDialogHost owner;

    ViewClickListener(OnewsDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // onDone runs first, then the host is dismissed, both only when a listener is present.
        if (owner.listener != null) {
            owner.listener.onDone();
            owner.dismissHost();
        }
    }
}
