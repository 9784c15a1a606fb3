/*
 * Fades the owning horizontal vote view by copying each animated integer alpha onto its left and
 * right paints.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class HorizontalVoteAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteAlphaListener(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        int alpha = ((Integer) animation.getAnimatedValue()).intValue();
        this.owner.leftPaint.setAlpha(alpha);
        this.owner.rightPaint.setAlpha(alpha);
        // The flag is true only on the frame where the animated fraction reaches 1.0.
        this.owner.redrawTask.tryRefresh(animation.getAnimatedFraction() == 1.0f);
    }
}
