/*
 * Click listener that passes the value 50 to the owning offline dialog's int listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

final class Step50ClickListener implements View.OnClickListener {
    final OfflineDialog owner;

    Step50ClickListener(OfflineDialog offlineDialog) {
        this.owner = offlineDialog;
    }

    public void onClick(View v) {
        this.owner.listener.onIntValue(50);
    }
}
