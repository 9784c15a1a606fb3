package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeOldViewListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator animator2;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;

    ChangeOldViewListener(NewsItemAnimator animator2, ChangeInfo changeInfo,
        ViewPropertyAnimatorCompat animator) {
        this.animator2 = animator2;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        animator2.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        animator2.dispatchChangeFinished(changeInfo.oldHolder, true);
        animator2.changeAnimations.remove(changeInfo.oldHolder);
        animator2.checkFinished();
    }
}
