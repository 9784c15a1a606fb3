package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.bj;
import android.view.View;

class RemoveAnimatorListener extends AnimationListenerAdapter {
    final NewsItemAnimator animator2;
    final bj holder;
    final ViewPropertyAnimatorCompat animator;

    RemoveAnimatorListener(NewsItemAnimator animator2, bj holder,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.animator2 = animator2;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void a(View view) {
        animator2.g(holder);
    }

    @Override
    public void b(View view) {
        // The holder leaves removeAnimations before checkFinished runs. This lets the last
        // finished removal make b() return false.
        animator.a(null);
        ViewCompat.a(view, 0.0f);
        animator2.d(holder);
        animator2.removeAnimations.remove(holder);
        animator2.checkFinished();
    }
}
