/*
 * Handles the slide-to-close gesture. While the page slides, the status bar color is blended from
 * the slide config's primary color to its secondary color. A completed slide closes the page with
 * no exit transition. Only onSlideClosed and onSlideChange act; the other callbacks are empty.
 */
package com.cmcm.onews.ui;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.onews.ui.slide.StatusBarColorCallback;

class DetailStatusBarColorCallback implements StatusBarColorCallback {
    final NewsOnePageDetailActivity activity;
    private final ArgbEvaluator argbEvaluator;

    DetailStatusBarColorCallback(NewsOnePageDetailActivity activity) {
        this.activity = activity;
        argbEvaluator = new ArgbEvaluator();
    }

    @Override
    public void onSlideStateChanged(int state) {

    }

    @Override
    public void onSlideClosed() {
        activity.handleBack();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSlideOpened() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSlideChange(float fraction) {
        // The status bar color can only be set from Lollipop on, and it changes only when tinting
        // is enabled in the slide config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (activity.slideConfig.isStatusBarTintEnabled()) {
                int startColor = activity.slideConfig.getPrimaryColor();
                int endColor = activity.slideConfig.getSecondaryColor();

                // Each ARGB channel is interpolated linearly: a fraction of 0 gives the primary
                // color, 1 the secondary, and 0.5 the channel-wise midpoint.
                int newColor = (Integer) argbEvaluator.evaluate(fraction, startColor, endColor);
                activity.getWindow().setStatusBarColor(newColor);
            }
        }
    }
}
