/*
 * Sends a report with action 1, then casts a vote for the chosen side using the team names read by
 * the loader: LEFT votes for the first image's team and any other side for the second. The result
 * is shown only if the vote call returns a team and the activity is not finishing.
 */
package com.cmcm.onews.ui;

import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.report.ReportBuilder3;
import com.cmcm.onews.ui.widget.VoteSide;

/**
 * apply
 */
class TeamNameApplier implements Runnable {
    final TeamPairLoader outer;
    final String team1;
    final String team2;

    TeamNameApplier(TeamPairLoader outer, String team1, String team2) {
        this.outer = outer;
        this.team1 = team1;
        this.team2 = team2;
    }

    @Override
    public void run() {
        new ReportBuilder3().setAction(1).send();
        String team = NewsSdk.INSTAMCE.vote(
                outer.outer.activity.matchId, outer.side == VoteSide.LEFT ? team1 : team2
        );
        if (!TextUtils.isEmpty(team)) {
            if (!outer.outer.activity.isFinishing()) {
                outer.outer.activity.voteView.showResult(outer.side, team);
            }
        }
    }

}
