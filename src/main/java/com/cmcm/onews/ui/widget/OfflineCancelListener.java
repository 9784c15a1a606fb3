/*
 * Cancel row of OfflineDialog: it only dismisses the dialog and calls no listener.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class OfflineCancelListener implements View.OnClickListener {
    final OfflineDialog owner;

    OfflineCancelListener(OfflineDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
