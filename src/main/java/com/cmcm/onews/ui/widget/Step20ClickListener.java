/*
 * Click listener that passes the value 20 to the owning offline dialog's int listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

final class Step20ClickListener implements View.OnClickListener {
    final OfflineDialog owner;

    Step20ClickListener(OfflineDialog offlineDialog) {
        this.owner = offlineDialog;
    }

    public void onClick(View v) {
        this.owner.listener.onIntValue(20);
    }
}
