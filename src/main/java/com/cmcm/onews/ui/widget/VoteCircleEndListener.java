/*
 * Finalizes the circle vote animation: it sets the sweep to its target, applies the current side,
 * then fires the optional callback.
 */
package com.cmcm.onews.ui.widget;

import android.animation.Animator;

class VoteCircleEndListener implements Animator.AnimatorListener {
    final OnewsVoteCircleClickStatView owner;

    VoteCircleEndListener(OnewsVoteCircleClickStatView onewsVoteCircleClickStatView) {
        this.owner = onewsVoteCircleClickStatView;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        // Sets sweepAngle to targetAngle so the drawn sweep ends exactly on the target, whatever
        // value the last animated frame produced.
        this.owner.sweepAngle = this.owner.targetAngle;
        this.owner.applySide(this.owner.side);
        if (this.owner.callback != null) {
            // Runs last, so the callback (for example OnewsCircleVoteCallback's reset) sees the
            // final angle and side.
            this.owner.callback.onCallback();
        }
    }

    public void onAnimationCancel(Animator animation) {
    }
}
