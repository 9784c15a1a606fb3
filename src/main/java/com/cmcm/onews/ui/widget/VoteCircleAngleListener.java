/*
 * Writes each animated float into the owning circle view's sweepAngle and asks the redraw throttle
 * to repaint.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class VoteCircleAngleListener implements ValueAnimator.AnimatorUpdateListener {
    final OnewsVoteCircleClickStatView owner;

    VoteCircleAngleListener(OnewsVoteCircleClickStatView onewsVoteCircleClickStatView) {
        this.owner = onewsVoteCircleClickStatView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.sweepAngle = ((Float) animation.getAnimatedValue()).floatValue();
        // The argument is true only on the final frame, where the fraction is 1.0.
        this.owner.redrawTask.tryRefresh(animation.getAnimatedFraction() == 1.0f);
    }
}
