/*
 * Moves the owning horizontal vote view on to its next animation step each time the attached
 * animation ends.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteAnimEndListener implements Animator.AnimatorListener {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteAnimEndListener(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so a cancelled step still advances
        // the sequence.
        this.owner.playNextStep();
    }

    public void onAnimationCancel(Animator animation) {
    }
}
