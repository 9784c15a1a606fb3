package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

class RemoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator animator2;
    final ViewHolder holder;
    final ViewPropertyAnimatorCompat animator;

    RemoveAnimatorListener(NewsItemAnimator animator2, ViewHolder holder,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.animator2 = animator2;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        animator2.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The holder leaves removeAnimations before checkFinished runs. This lets the last
        // finished removal make isRunning() return false.
        animator.setListener(null);
        ViewCompat.setTranslationX(view, 0.0f);
        animator2.dispatchRemoveFinished(holder);
        animator2.removeAnimations.remove(holder);
        animator2.checkFinished();
    }
}
