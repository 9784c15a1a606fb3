/*
 * Follows one item's slide back to its new place started by animateMoveImpl, reporting the move's
 * start and finish to NewsItemAnimator and dropping the holder from moveAnimations when it ends.
 */
package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

class MoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ViewHolder holder;
    /**
     * The deltas are toX - fromX and toY - fromY; here only whether each one is zero matters.
     */
    final int deltaX;
    final int deltaY;
    final ViewPropertyAnimatorCompat animator;

    MoveAnimatorListener(NewsItemAnimator itemAnimator, ViewHolder holder, int deltaX, int deltaY,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchMoveStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // Only an axis with a non-zero delta was animated, so only that axis is reset to 0. With
        // deltaX 0 and deltaY 40, only translationY is cleared and the X translation is left as it
        // was.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, 0.0f);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, 0.0f);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is cleared, dispatchMoveFinished(holder) is reported and the holder is dropped from
        // moveAnimations before checkFinished runs.
        animator.setListener(null);
        itemAnimator.dispatchMoveFinished(holder);
        itemAnimator.moveAnimations.remove(holder);
        itemAnimator.checkFinished();
    }
}
