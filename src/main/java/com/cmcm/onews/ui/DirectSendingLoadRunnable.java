/*
 * Runnable that hides the direct-sending activity's loading view each time it is run.
 */
package com.cmcm.onews.ui;

class DirectSendingLoadRunnable implements  Runnable{
    final NewsDirectSendingActivity activity;

    DirectSendingLoadRunnable(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
