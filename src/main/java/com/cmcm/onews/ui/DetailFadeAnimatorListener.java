/*
 * Clears the activity's isScrolling flag when a fade animation ends or is cancelled, so a
 * cancelled fade still releases the flag. Start and repeat events are ignored.
 */
package com.cmcm.onews.ui;

import android.animation.Animator;

class DetailFadeAnimatorListener implements Animator.AnimatorListener {
    final NewsOnePageDetailActivity activity;

    DetailFadeAnimatorListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.isScrolling = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        activity.isScrolling = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
