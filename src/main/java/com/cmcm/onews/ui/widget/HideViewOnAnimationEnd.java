/*
 * Animation listener that hides one given view as soon as the animation it is attached to ends.
 * Start and repeat events are ignored, and the owner field is only stored.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class HideViewOnAnimationEnd implements Animation.AnimationListener {
    final OnewsVoteView owner;
    final View view;

    HideViewOnAnimationEnd(OnewsVoteView onewsVoteView, View view) {
        this.owner = onewsVoteView;
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space after hiding.
        this.view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
