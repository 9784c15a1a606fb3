package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Once the video is prepared the cover gives way to it.
 */
class PreparedCallback implements MediaPlayer.OnPreparedListener {
    final SuperVideoPlayer player;

    PreparedCallback(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.isPlaybackStarted = true;
        player.coverView.setVisibility(View.GONE);
    }
}
