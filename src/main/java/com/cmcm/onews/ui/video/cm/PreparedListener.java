package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

/**
 * Marks the view prepared, then applies any pending seek and the target state.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final MyVideoView videoView;

    PreparedListener(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // 2: prepared
        videoView.currentState = 2;
        // Pause and seeking in both directions are enabled once prepared.
        videoView.canPause = videoView.canSeekBack = videoView.canSeekForward = true;

        if (videoView.preparedCallback!= null) {
            videoView.preparedCallback.onPrepared(videoView.mediaPlayer);
        }
        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        videoView.videoWidth = mediaPlayer.getVideoWidth();
        videoView.videoHeight = mediaPlayer.getVideoHeight();

        int seekToPosition = videoView.seekWhenPrepared;  // seekWhenPrepared may be changed after seekTo() call
        // A value of 0 means no seek is pending.
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }
        // Only a known size fixes the surface buffer. Otherwise playback may start before the size
        // is known.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                // 3: playing
                if (videoView.targetState == 3) {
                    videoView.start();
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show();
                    }
                } else if (!videoView.isPlaying() &&
                        (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
                    // Not meant to play but positioned past the start, after a seek or earlier
                    // play. The controller is shown with argument 0.
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show(0);
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.targetState == 3) {
                videoView.start();
            }
        }
    }
}
