package com.cmcm.onews.ui;

import android.view.View;

/** Hides the offline banner again once it has been shown for a while. */
class AdShowTask implements Runnable {
    final NewsDirectSendingActivity activity;

    AdShowTask(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adContainer != null) {
            activity.adContainer.setVisibility(View.GONE);
        }
    }
}
