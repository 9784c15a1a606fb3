/*
 * Runnable that shows the direct-sending activity's popup each time it is run.
 */
package com.cmcm.onews.ui;

class DirectSendingRunnable implements Runnable{
    final NewsDirectSendingActivity activity;

    DirectSendingRunnable(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPopup();
    }
}
