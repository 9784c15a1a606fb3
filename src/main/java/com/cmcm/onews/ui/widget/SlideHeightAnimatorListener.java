package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Writes each animated integer height into the sliding view's layout params, so the view shrinks
 * frame by frame during collapse.
 */
class SlideHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideAnimationHelper slide;

    SlideHeightAnimatorListener(SlideAnimationHelper slideAnimationHelper) {
        this.slide = slideAnimationHelper;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        int height = ((Integer) animation.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams params = this.slide.view.getLayoutParams();
        // Without layout params, new ones are created with width MATCH_PARENT.
        if (params == null) {
            this.slide.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return;
        }
        params.height = height;
        // Setting the params again requests a new layout; that layout pass lets
        // SlideHeightReadyListener see the final 1 px height.
        this.slide.view.setLayoutParams(params);
    }
}
