/*
 * Forwards media player info events to MyVideoView's info callback when one is set, and always
 * reports them as handled.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {

    final MyVideoView videoView;

    InfoListener(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (videoView.infoCallback != null) {
            videoView.infoCallback.onInfo(mediaPlayer, what, extra);
        }
        return true;
    }

}
