/*
 * Attaches the media player to the surface as soon as the surface is created. It then calls pause
 * and start, which leaves the player playing. Size changes and destruction of the surface are
 * ignored.
 */
package com.cmcm.onews.ui.video.cm;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

    final MyVideoView videoView;

    SurfaceCallback(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int w, int h) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.mediaPlayer.setDisplay(holder);
            videoView.mediaPlayer.pause();
            videoView.mediaPlayer.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
