/*
 * Hides the direct-sending screen's bubbles when run, so the hiding can be posted.
 */
package com.cmcm.onews.ui;

class BubbleHideTask implements Runnable {
    final NewsDirectSendingActivity activity;

    BubbleHideTask(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideBubbles();
    }
}
