/*
 * Writes each animated float into the owning view's rightProgress, then asks the redraw throttle
 * to repaint.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class HorizontalVoteXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OnewsHorizontalVoteView owner;

    HorizontalVoteXUpdateListener(OnewsHorizontalVoteView onewsHorizontalVoteView) {
        this.owner = onewsHorizontalVoteView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.rightProgress = ((Float) animation.getAnimatedValue()).floatValue();
        // The argument is true only on the final frame, where the fraction is exactly 1.0.
        this.owner.redrawTask.tryRefresh(animation.getAnimatedFraction() == 1.0f);
    }
}
