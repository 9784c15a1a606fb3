package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.bj;
import android.view.View;

class AddAnimatorListener extends AnimationListenerAdapter {
    final NewsItemAnimator animator2;
    final bj holder;
    final ViewPropertyAnimatorCompat animator;

    AddAnimatorListener(NewsItemAnimator animator2, bj holder,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.animator2 = animator2;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void a(View view) {
        animator2.i(holder);
    }

    @Override
    public void c(View view) {
        // Sets the view back to 1.0f, the same end value that animateAddImpl animates toward.
        ViewCompat.c(view, 1.0f);
    }

    @Override
    public void b(View view) {
        // Follows the same end order as a removal: detach, report f(holder), drop from
        // addAnimations, then checkFinished.
        animator.a(null);
        animator2.f(holder);
        animator2.addAnimations.remove(holder);
        animator2.checkFinished();
    }
}
