package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.bj;
import android.view.View;

class MoveAnimatorListener extends AnimationListenerAdapter {
    final NewsItemAnimator animator2;
    final bj holder;
    final int deltaX;
    final int deltaY;
    final ViewPropertyAnimatorCompat animator;

    MoveAnimatorListener(NewsItemAnimator animator2, bj holder, int deltaX, int deltaY,
        ViewPropertyAnimatorCompat animator) {
        super();
        this.animator2 = animator2;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public void a(View view) {
        animator2.h(holder);
    }

    @Override
    public void c(View view) {
        // Resets only the axes that actually moved, matching the axes that animateMoveImpl
        // animated.
        if (deltaX != 0) {
            ViewCompat.a(view, 0.0f);
        }
        if (deltaY != 0) {
            ViewCompat.b(view, 0.0f);
        }
    }

    @Override
    public void b(View view) {
        // The listener is cleared, e(holder) is reported and the holder is dropped from
        // moveAnimations before checkFinished runs.
        animator.a(null);
        animator2.e(holder);
        animator2.moveAnimations.remove(holder);
        animator2.checkFinished();
    }
}
