/*
 * Forwards the ok click of NotifyDialog to the listener's onConfirm when one is set; the dialog
 * stays open.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class NotifyOkListener implements View.OnClickListener {
    final NotifyDialog owner;

    NotifyOkListener(NotifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
