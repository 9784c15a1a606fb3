/*
 * Handles the player's handler messages. Each of the two known codes is consumed even when its
 * condition fails. Any other code returns false, so the Handler's own handleMessage gets it.
 */
package com.cmcm.onews.ui.video.cm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * MSG_HIDE_CONTROLS hides the controller (with its exit animation), MSG_SHOW_PROGRESS refreshes
 * the progress.
 */
class HideControlsCallback implements Handler.Callback {
    final SuperVideoPlayer player;

    HideControlsCallback(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == SuperVideoPlayer.MSG_HIDE_CONTROLS) {
            // Toggling only while visible makes this always a hide.
            if (player.controller.getVisibility() == View.VISIBLE) {
                player.toggleControls();
            }
            return true;
        } else if (msg.what == SuperVideoPlayer.MSG_SHOW_PROGRESS) {
            if (player.videoView.isPlaying()) {
                player.refreshProgress();
            }
            return true;
        }
        return false;
    }
}
