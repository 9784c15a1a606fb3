/*
 * Copies each animated value into PicksLoadingActivity's static progress and onto the bar while
 * the bar exists. Keeping progress current lets advanceProgress continue from the displayed value.
 * The null check covers an animation that is still running after onDestroy has cleared the bar.
 */
package com.cmcm.picks;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

import com.cmcm.utils.Logger;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final PicksLoadingActivity activity;

    ProgressAnimListener(PicksLoadingActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onAnimationUpdate(ValueAnimator attrAnimation) {
        PicksLoadingActivity.progress = (Integer) attrAnimation
                .getAnimatedValue();
        Logger.info(PicksLoadingActivity.TAG, "attrAnimation status ="
                + PicksLoadingActivity.progress);
        if (PicksLoadingActivity.progressBar != null) {
            PicksLoadingActivity.progressBar
                    .setProgress(PicksLoadingActivity.progress);
        }
    }
}
