/*
 * Keeps MyVideoView's stored video dimensions in step with the player. Once both dimensions are
 * nonzero, it fixes the surface buffer to that size and requests a new layout.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final MyVideoView videoView;

    VideoSizeListener(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int w, int h) {
        // Reads the size from the player rather than from the w and h arguments.
        videoView.videoWidth = mediaPlayer.getVideoWidth();
        videoView.videoHeight =mediaPlayer.getVideoHeight();
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            videoView.requestLayout();
        }
    }
}
