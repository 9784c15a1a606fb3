/*
 * Reads the two team names from the current match's first two images and posts the vote work to
 * the background thread along with the chosen side; with fewer than two images no vote is sent.
 */
package com.cmcm.onews.ui;

import java.util.List;

import com.cmcm.onews.model.cricket.MatchImage;
import com.cmcm.onews.ui.widget.VoteSide;
import com.cmcm.onews.util.BackgroundThread;

class TeamPairLoader implements Runnable {
    final TeamSideListener outer;
    final VoteSide side;

    TeamPairLoader(TeamSideListener outer, VoteSide side) {
        this.outer = outer;
        this.side = side;
    }

    @Override
    public void run() {
        List images = outer.activity.currentMatch.getImages();
        if (images != null && images.size() > 1) {
            String team1 = ((MatchImage)images.get(0)).getFullName();
            String team2 = ((MatchImage)images.get(1)).getFullName();
            BackgroundThread.post(new TeamNameApplier(this, team1, team2));
        }
    }
}
