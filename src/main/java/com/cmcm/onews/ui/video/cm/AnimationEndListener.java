/*
 * Only the end event acts, calling setControllerVisible(false) on the player, so the hide waits
 * for the animation to finish. Start and repeat are ignored.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.animation.Animation;

/**
 * The controller is hidden once its exit animation ends.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final SuperVideoPlayer player;

    AnimationEndListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        player.setControllerVisible(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
