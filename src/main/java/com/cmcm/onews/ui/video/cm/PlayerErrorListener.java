/*
 * Passes only the error's what code to the player's callback, dropping extra, and returns false
 * whether or not a callback is set.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

//Video error listener.
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final SuperVideoPlayer player;

    PlayerErrorListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player.callback != null) {
            player.callback.onError(what);
        }
        return false;
    }

}
