/*
 * Ends a fade step by calling playNextStep on the owning horizontal vote view, so the fade and the
 * next step run in order.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class HorizontalVoteFadeEndListener implements Animator.AnimatorListener {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteFadeEndListener(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // Cancel is ignored, but Android still delivers onAnimationEnd after a cancel, so the
        // chain continues.
        this.owner.playNextStep();
    }

    public void onAnimationCancel(Animator animation) {
    }
}
