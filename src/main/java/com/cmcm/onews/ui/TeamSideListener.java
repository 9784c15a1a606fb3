/*
 * Reacts to a vote side being chosen: it hides the activity's bubbles right away, then moves
 * reading the team names and voting onto the background thread.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.ui.widget.VoteSide;
import com.cmcm.onews.ui.widget.VoteSideListener;
import com.cmcm.onews.util.BackgroundThread;

class TeamSideListener implements VoteSideListener {
    final NewsDirectSendingActivity activity;

    TeamSideListener(NewsDirectSendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSideSelected(VoteSide side) {
        activity.hideBubbles();
        BackgroundThread.post(new TeamPairLoader(this, side));
    }
}
