package com.cmcm.onews.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the language view has slid out and the splash ad in, the ad is shown with its skip text
 * and leaves for the news screen 3 s later.
 */
class TransitionListener extends AnimatorListenerAdapter {
    final NewsElephantView owner;

    TransitionListener(NewsElephantView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NewsDisplayView displayView = owner.displayView;
        displayView.showSkipText();
        displayView.showAd();
        displayView.scheduleHide();
    }
}
