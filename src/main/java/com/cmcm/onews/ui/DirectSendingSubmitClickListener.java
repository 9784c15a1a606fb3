/*
 * Click listener that starts the direct-sending activity's share action; which view was clicked
 * makes no difference.
 */
package com.cmcm.onews.ui;

import android.view.View;

/**
 * share
 */
class DirectSendingSubmitClickListener implements View.OnClickListener {
    final NewsDirectSendingActivity activity;

    DirectSendingSubmitClickListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
