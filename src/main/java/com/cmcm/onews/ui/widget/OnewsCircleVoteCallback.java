/*
 * VoteCallback that resets the owning circle vote view's vote control, if one is set. With
 * VoteViewController, reset clears the lock, so later clicks are accepted.
 */
package com.cmcm.onews.ui.widget;

class OnewsCircleVoteCallback implements VoteCallback {
    final OnewsCircleVoteView owner;

    OnewsCircleVoteCallback(OnewsCircleVoteView onewsCircleVoteView) {
        this.owner = onewsCircleVoteView;
    }

    public void onCallback() {
        if (this.owner.voteControl != null) {
            this.owner.voteControl.reset();
        }
    }
}
