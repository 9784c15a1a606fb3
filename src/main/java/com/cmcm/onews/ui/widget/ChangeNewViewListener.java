/*
 * Listens to the animation that brings a change's new holder into place. It reports the start and
 * end to NewsItemAnimator, resets the view afterwards and drops the holder from the running
 * changes, so the animator can see whether work is left.
 */
package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeNewViewListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;
    final View newView;

    ChangeNewViewListener(NewsItemAnimator itemAnimator, ChangeInfo changeInfo,
        ViewPropertyAnimatorCompat animator, View newView) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.newView = newView;
    }

    @Override
    public void onAnimationStart(View view) {
        // false marks the new holder to the dispatch calls; ChangeOldViewListener passes true for
        // the old one.
        itemAnimator.dispatchChangeStarting(changeInfo.newHolder, false);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The listener is cleared first, so later animations on this view no longer report to this
        // finished change.
        animator.setListener(null);
        // Alpha and translation go back to rest so the recycled view is not left faded or shifted.
        ViewCompat.setAlpha(newView, 1.0f);
        ViewCompat.setTranslationX(newView, 0.0f);
        ViewCompat.setTranslationY(newView, 0.0f);
        itemAnimator.dispatchChangeFinished(changeInfo.newHolder, false);
        itemAnimator.changeAnimations.remove(changeInfo.newHolder);
        itemAnimator.checkFinished();
    }
}
