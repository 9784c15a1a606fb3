/*
 * Follows one item's slide out to the left started by animateRemoveImpl, reporting the removal's
 * start and finish to NewsItemAnimator and taking the holder off removeAnimations when it ends.
 */
package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

class RemoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    RemoveAnimatorListener(NewsItemAnimator itemAnimator, ViewHolder holder,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The holder leaves removeAnimations before checkFinished runs. This lets the last
        // finished removal make isRunning() return false.
        animator.setListener(null);
        // The slide left the view shifted by minus its width; resetting translationX keeps it from
        // staying off to the left after the removal.
        ViewCompat.setTranslationX(view, 0.0f);
        itemAnimator.dispatchRemoveFinished(holder);
        itemAnimator.removeAnimations.remove(holder);
        itemAnimator.checkFinished();
    }
}
