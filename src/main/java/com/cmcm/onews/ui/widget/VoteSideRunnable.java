/*
 * Updates one side of the owning vote view: it sets the chosen side's count label to the text and,
 * when the text is all digits, sets that side's vote-bar count.
 */
package com.cmcm.onews.ui.widget;

import android.text.TextUtils;
import android.util.Log;

class VoteSideRunnable implements Runnable {
    final OnewsVoteView owner;
    final VoteSide side;
    final String text;

    VoteSideRunnable(OnewsVoteView onewsVoteView, VoteSide voteSide, String text) {
        this.owner = onewsVoteView;
        this.side = voteSide;
        this.text = text;
    }

    /**
     * Unlike VotePostRunnable, there is no null or empty check here before the text is used.
     */
    public void run() {
        switch (this.side) {
            case LEFT:
                // The label is always set, even when the text is not numeric.
                OnewsVoteView.setCountText(this.owner, this.owner.leftCountText, this.text);
                if (TextUtils.isDigitsOnly(this.text)) {
                    // Example: side LEFT with "42" calls setLeftVotes(42). "4.2" leaves the bar as
                    // it was and only logs.
                    this.owner.voteBar.setLeftVotes(Long.valueOf(this.text).longValue());
                    return;
                } else {
                    Log.i("error", "vote is not digital left:\t" + this.text);
                    return;
                }
            case RIGHT:
                OnewsVoteView.setCountText(this.owner, this.owner.rightCountText, this.text);
                if (TextUtils.isDigitsOnly(this.text)) {
                    // A digit string beyond the long range makes Long.valueOf throw
                    // NumberFormatException.
                    this.owner.voteBar.setRightVotes(Long.valueOf(this.text).longValue());
                    return;
                } else {
                    Log.i("error", "vote is not digital right:\t" + this.text);
                    return;
                }
            default:
                return;
        }
    }
}
