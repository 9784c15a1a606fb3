package com.cmcm.onews.ui;

import com.cmcm.c.model.ScoreResponse;
import com.cmcm.onews.common.NewsSdk;

/**
 * Runs on the background thread: fetches the vote counts of the match's two teams from the
 * comment server, then shows them (vote bar, total, bubble) on the UI thread.
 */
class VoteBarTask implements Runnable {
    final NewsDirectSendingActivity activity;
    final String nameA;
    final String nameB;

    VoteBarTask(NewsDirectSendingActivity activity, String nameA, String nameB) {
        this.activity = activity;
        this.nameA = nameA;
        this.nameB = nameB;
    }

    @Override
    public void run() {
        final ScoreResponse response = NewsSdk.INSTAMCE.getVoteScores(activity.matchId, nameA, nameB);
        if (response != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.voteView.showScores(response);
                    activity.updateCount(response.getSummary());
                    activity.onScoreUpdate(response);
                }
            });
        }
    }
}
