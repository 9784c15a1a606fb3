package com.cmcm.onews.ui.video.cm;

import java.util.TimerTask;

/**
 * Each tick asks the UI thread to refresh the progress.
 */
class ProgressTimerTask extends TimerTask {
    final SuperVideoPlayer player;

    ProgressTimerTask(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.handler.sendEmptyMessage(SuperVideoPlayer.MSG_SHOW_PROGRESS);
    }
}
