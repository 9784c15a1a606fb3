/*
 * Follows one item's fade-in started by NewsItemAnimator.animateAddImpl, reporting the add's start
 * and finish to that animator and dropping the holder from addAnimations at the end, so
 * checkFinished can see when nothing is left to run.
 */
package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

class AddAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    AddAnimatorListener(NewsItemAnimator itemAnimator, ViewHolder holder,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        itemAnimator.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        // animateAdd sets the view's alpha to 0 before the fade, so a cancelled fade sets it back
        // to fully opaque rather than leaving the item invisible or half-faded.
        ViewCompat.setAlpha(view, 1.0f);
    }

    @Override
    public void onAnimationEnd(View view) {
        // Follows the same end order as a removal: detach, report dispatchAddFinished(holder), drop from
        // addAnimations, then checkFinished.
        animator.setListener(null);
        itemAnimator.dispatchAddFinished(holder);
        itemAnimator.addAnimations.remove(holder);
        itemAnimator.checkFinished();
    }
}
