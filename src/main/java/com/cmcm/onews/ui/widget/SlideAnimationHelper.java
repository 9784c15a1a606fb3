/*
 * Animates removal of a view in two phases. slideOut translates it left by the parent's width over
 * 300 ms. SlideOutAnimationListener then calls collapse, which shrinks the layout height from the
 * stored height to 1 px over 200 ms. SlideHeightReadyListener waits for a layout pass with a 1 px
 * height and then calls onReady once.
 */
package com.cmcm.onews.ui.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimationHelper {
    /**
     * Read only at construction, so it is 0 if the view has not been laid out yet; collapse would
     * then animate from 0 up to 1.
     */
    private int height;
    View view;

    public SlideAnimationHelper(View view) {
        this.view = view;
        this.height = this.view.getHeight();
        // Registered immediately, but it calls onReady only once a layout pass reports a height of
        // exactly 1.
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new SlideHeightReadyListener(this));
    }

    /**
     * Empty hook; subclasses override it to act after the collapse reaches 1 px.
     */
    protected void onReady() {
    }

    public void slideOut() {
        startSlide();
    }

    private void startSlide() {
        // The view moves left by the parent's full width.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setFillEnabled(true);
        // Fill-after keeps the view shifted off to the left after the slide, until collapse
        // shrinks it.
        animation.setFillAfter(true);
        animation.setFillBefore(true);
        animation.setAnimationListener(new SlideOutAnimationListener(this));
        this.view.startAnimation(animation);
    }

    final void collapse() {
        ValueAnimator animator = new ValueAnimator();
        // Ends at 1 rather than 0 because SlideHeightReadyListener waits for a height of exactly
        // 1.
        animator.setIntValues(this.height, 1);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SlideHeightAnimatorListener(this));
        animator.start();
    }
}
