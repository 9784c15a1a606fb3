/*
 * Click listener that hands every click to the direct-sending activity's back handling through
 * handleBack.
 */
package com.cmcm.onews.ui;

import android.view.View;

class DirectSendingBackClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    DirectSendingBackClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
