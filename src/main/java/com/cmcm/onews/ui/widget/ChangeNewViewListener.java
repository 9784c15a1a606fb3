package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeNewViewListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator animator2;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;
    final View newView;

    ChangeNewViewListener(NewsItemAnimator animator2, ChangeInfo changeInfo,
        ViewPropertyAnimatorCompat animator, View newView) {
        this.animator2 = animator2;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.newView = newView;
    }

    @Override
    public void onAnimationStart(View view) {
        animator2.dispatchChangeStarting(changeInfo.newHolder, false);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        ViewCompat.setAlpha(newView, 1.0f);
        ViewCompat.setTranslationX(newView, 0.0f);
        ViewCompat.setTranslationY(newView, 0.0f);
        animator2.dispatchChangeFinished(changeInfo.newHolder, false);
        animator2.changeAnimations.remove(changeInfo.newHolder);
        animator2.checkFinished();
    }
}
