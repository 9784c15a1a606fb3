/*
 * Counterpart of ChangeNewViewListener for the holder being replaced: it reports start and end as
 * the old holder, resets the animated view and removes the holder from changeAnimations before
 * asking the animator to check whether all changes are done.
 */
package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ChangeOldViewListener extends ViewPropertyAnimatorListenerAdapter {
    final NewsItemAnimator itemAnimator;
    final ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;

    ChangeOldViewListener(NewsItemAnimator itemAnimator, ChangeInfo changeInfo,
        ViewPropertyAnimatorCompat animator) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(View view) {
        // true marks the old holder to the dispatch calls.
        itemAnimator.dispatchChangeStarting(changeInfo.oldHolder, true);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.setListener(null);
        // The view passed to the callback is reset here, while the new-view listener resets a
        // reference it keeps itself.
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        itemAnimator.dispatchChangeFinished(changeInfo.oldHolder, true);
        itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
        itemAnimator.checkFinished();
    }
}
