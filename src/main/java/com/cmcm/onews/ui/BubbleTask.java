/*
 * Shows the direct-sending screen's bubble for the vote side fixed at construction, when run, so
 * it can be posted.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.VoteSide;

class BubbleTask implements Runnable {
    final NewsDirectSendingActivity activity;
    final VoteSide side;

    BubbleTask(NewsDirectSendingActivity activity, VoteSide side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void run() {
        activity.showBubble(side);
    }
}
