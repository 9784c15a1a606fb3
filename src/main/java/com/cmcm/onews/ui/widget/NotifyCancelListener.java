/*
 * Forwards the cancel click of NotifyDialog to the listener's onCancel when one is set; the dialog
 * stays open.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class NotifyCancelListener implements View.OnClickListener {
    final NotifyDialog owner;

    NotifyCancelListener(NotifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
