/*
 * VoteControl for OnewsVoteView; the owner's voted flag is the lock state.
 */
package com.cmcm.onews.ui.widget;

class VoteViewController implements VoteControl {
    final OnewsVoteView owner;

    VoteViewController(OnewsVoteView onewsVoteView) {
        this.owner = onewsVoteView;
    }

    /**
     * Order: notify the side listener, show the selection, animate the bar, then lock. isLocked
     * stays false until all of these finish.
     */
    public void select(VoteSide side) {
        if (this.owner.sideListener != null) {
            this.owner.sideListener.onSideSelected(side);
        }
        OnewsVoteView.showSelection(this.owner, side);
        this.owner.voteBar.animateTo(side);
        this.owner.voted = true;
    }

    /**
     * Only clears the lock; the shown selection and bar stay as they are.
     */
    public void reset() {
        this.owner.voted = false;
    }

    public boolean isLocked() {
        return this.owner.voted;
    }
}
