/*
 * Runs after playback completes, posted by PlayerCompletionListener. It stops the progress timer,
 * shows the controller, sets the controller's duration to the full video length and notifies the
 * player's callback.
 */
package com.cmcm.onews.ui.video.cm;

//update playback finish.
class PlaybackFinishTask implements Runnable {

    final SuperVideoPlayer player;

    PlaybackFinishTask(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.stopTimer();
        player.setControllerVisible(true);
        player.controller
                .setDuration(player.videoView.getDuration());
        if (player.callback != null) {
            player.callback.onCompletion();
        }
    }
}
