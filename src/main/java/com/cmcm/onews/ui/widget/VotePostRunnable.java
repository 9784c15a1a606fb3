/*
 * Shows both scores of a ScoreResponse in the owning vote view and, when both are numeric, updates
 * the vote bar's two counts.
 */
package com.cmcm.onews.ui.widget;

import android.text.TextUtils;
import android.util.Log;
import com.cmcm.c.model.ScoreResponse;

class VotePostRunnable implements Runnable {
    final OnewsVoteView owner;
    final ScoreResponse vote;

    VotePostRunnable(OnewsVoteView onewsVoteView, ScoreResponse scoreResponse) {
        this.owner = onewsVoteView;
        this.vote = scoreResponse;
    }

    public void run() {
        // A null response or an empty score on either side skips the update completely, so neither
        // label changes.
        if (this.vote != null && !TextUtils.isEmpty(this.vote.getScoreA()) && !TextUtils.isEmpty(this.vote.getScoreB())) {
            OnewsVoteView.setCountText(this.owner, this.owner.leftCountText, this.vote.getScoreA());
            OnewsVoteView.setCountText(this.owner, this.owner.rightCountText, this.vote.getScoreB());
            // Example: "12" and "30" call setVotes(12, 30). "1,200" is still shown as text, but
            // the bar is left unchanged and only a log line is written.
            if (TextUtils.isDigitsOnly(this.vote.getScoreA()) && TextUtils.isDigitsOnly(this.vote.getScoreB())) {
                // A digit string beyond the long range passes isDigitsOnly but makes Long.valueOf
                // throw NumberFormatException.
                this.owner.voteBar.setVotes(Long.valueOf(this.vote.getScoreA()).longValue(), Long.valueOf(this.vote.getScoreB()).longValue());
            } else {
                Log.i("error", "vote is not digital left:\t" + this.vote.getScoreA() + "\tright\t" + this.vote.getScoreB());
            }
        }
    }
}
