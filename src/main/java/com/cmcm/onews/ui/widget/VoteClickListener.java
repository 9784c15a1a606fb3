/*
 * On click, records this view's side with the vote control and plays the stat animation, unless
 * the control is missing or locked.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

final class VoteClickListener implements View.OnClickListener {
    final OnewsCircleVoteView owner;

    VoteClickListener(OnewsCircleVoteView onewsCircleVoteView) {
        this.owner = onewsCircleVoteView;
    }

    public void onClick(View v) {
        // Once VoteViewController has a vote, isLocked is true, so repeated clicks do nothing
        // until reset.
        if (this.owner.voteControl != null && !this.owner.voteControl.isLocked()) {
            this.owner.voteControl.select(this.owner.side);
            this.owner.statView.play();
        }
    }
}
