/*
 * Finishes an expand or collapse animation of ExpandableTextView. It clears the animation, resets
 * the animating flag and notifies any registered listener, passing true when the view is no longer
 * collapsed.
 */
package com.cmcm.onews.ui;

import android.view.animation.Animation;

class ExpandableTextAnimationListener implements Animation.AnimationListener {
    final ExpandableTextView view;

    ExpandableTextAnimationListener(ExpandableTextView textView) {
        view = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.animating = false;
        if (view.expandStateListener != null) {
            view.expandStateListener.onExpandStateChanged(view.textView, !view.collapsed);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
