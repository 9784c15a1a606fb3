/*
 * Runnable that asks the direct-sending activity to bind its vote bars on whichever thread runs
 * it.
 */
package com.cmcm.onews.ui;

class DirectSendingDeferredRunnable implements Runnable {
    final NewsDirectSendingActivity activity;

    DirectSendingDeferredRunnable(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindVoteBars();
    }
}
