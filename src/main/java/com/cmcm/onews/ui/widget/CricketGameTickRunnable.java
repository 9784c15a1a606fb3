/*
 * Drives the periodic score refresh for the owning cricket game view. Each run checks the view's
 * handler, match, auto-refresh flag, match status 1 and canRefresh, then refreshes the score and
 * reposts itself.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.common.Logger;

final class CricketGameTickRunnable implements Runnable {
    final ONewsCricketGameView owner;

    CricketGameTickRunnable(ONewsCricketGameView oNewsCricketGameView) {
        this.owner = oNewsCricketGameView;
    }

    public void run() {
        if (Logger.DEBUG) {
            Logger.log("************ ONewsCricketGameView delayedCount " + hashCode());
        }
        // If any check fails, nothing is reposted, so the polling loop stops until something posts
        // this runnable again.
        if (this.owner.handler != null && this.owner.match != null && this.owner.handler != null && this.owner.isAutoRefresh && this.owner.match != null && 1 == this.owner.match.getStatus() && this.owner.canRefresh()) {
            this.owner.refreshScore();
            // poll again every five seconds
            this.owner.handler.postDelayed(this, 5000);
        }
    }
}
