/*
 * On completion, cancels any pending PlaybackFinishTask on the player's handler and posts it again
 * 150 ms later, so repeated completions produce a single finish.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

//Video completion listener.
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final SuperVideoPlayer player;

    PlayerCompletionListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.handler.removeCallbacks(player.updateTask);
        player.handler.postDelayed(player.updateTask, 150);
    }

}
