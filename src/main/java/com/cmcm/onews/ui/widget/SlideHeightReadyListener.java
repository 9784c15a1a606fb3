/*
 * Global layout listener that waits until the sliding view is exactly 1 px tall, then calls
 * onReady.
 */
package com.cmcm.onews.ui.widget;

import android.view.ViewTreeObserver;

class SlideHeightReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SlideAnimationHelper slide;

    SlideHeightReadyListener(SlideAnimationHelper slideAnimationHelper) {
        this.slide = slideAnimationHelper;
    }

    public void onGlobalLayout() {
        if (1 == this.slide.view.getHeight()) {
            // Removed before onReady, so this listener triggers onReady at most once.
            this.slide.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            this.slide.onReady();
        }
    }
}
