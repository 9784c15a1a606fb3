package com.cmcm.onews.ui.video.cm;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 10 hides the controller (with its exit animation), 11 refreshes the progress.
 */
class HideControlsCallback implements Handler.Callback {
    final SuperVideoPlayer player;

    HideControlsCallback(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            if (player.controller.getVisibility() == View.VISIBLE) {
                player.toggleControls();
            }
            return true;
        } else if (msg.what == 11) {
            if (player.videoView.isPlaying()) {
                player.refreshProgress();
            }
            return true;
        }
        return false;
    }
}
