/*
 * Starts the height collapse once the slide-out translation ends, so the view vanishes in two
 * steps.
 */
package com.cmcm.onews.ui.widget;

import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final SlideAnimationHelper owner;

    SlideOutAnimationListener(SlideAnimationHelper slideAnimationHelper) {
        this.owner = slideAnimationHelper;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.collapse();
    }
}
