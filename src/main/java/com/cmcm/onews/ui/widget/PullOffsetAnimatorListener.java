/*
 * Per-frame update for a pull animation. It stores the animated value as the view's pullOffset and
 * asks the refresh throttle to apply it, passing true on the final frame, when the fraction
 * reaches 1.0.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;

class PullOffsetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CmPullToFreshView view;

    PullOffsetAnimatorListener(CmPullToFreshView parent) {
        view = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.pullOffset = (Float) animation.getAnimatedValue();
        view.refreshThrottle.tryRefresh(animation.getAnimatedFraction() == 1.0f);
    }
}
