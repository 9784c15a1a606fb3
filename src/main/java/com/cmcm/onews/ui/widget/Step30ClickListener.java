/*
 * Click listener that passes the value 30 to the owning offline dialog's int listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

final class Step30ClickListener implements View.OnClickListener {
    final OfflineDialog owner;

    Step30ClickListener(OfflineDialog offlineDialog) {
        this.owner = offlineDialog;
    }

    public void onClick(View v) {
        this.owner.listener.onIntValue(30);
    }
}
