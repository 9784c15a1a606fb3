/*
 * Sets the owning circle view's paint colour from each animated integer.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class VoteCircleColorListener implements ValueAnimator.AnimatorUpdateListener {
    final OnewsVoteCircleClickStatView owner;

    VoteCircleColorListener(OnewsVoteCircleClickStatView onewsVoteCircleClickStatView) {
        this.owner = onewsVoteCircleClickStatView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.paint.setColor(((Integer) animation.getAnimatedValue()).intValue());
        // A redraw is requested only on the final frame. Intermediate colours show only when some
        // other refresh, such as the angle listener's, repaints the view.
        if (animation.getAnimatedFraction() == 1.0f) {
            this.owner.redrawTask.tryRefresh(true);
        }
    }
}
