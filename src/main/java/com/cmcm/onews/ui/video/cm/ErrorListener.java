/*
 * Handles a media player error by logging both codes, moving MyVideoView's current and target
 * state to the error value -1, hiding its controller, and passing the error on to the view's error
 * callback when one is set.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;
import android.util.Log;

class ErrorListener implements MediaPlayer.OnErrorListener {

    final MyVideoView videoView;

    ErrorListener(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d(videoView.TAG, "Error: " + what + "," + extra);
        // -1: error
        videoView.currentState = -1;
        videoView.targetState = -1;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        /* Notify the error handler, if one has been supplied. */
        if (videoView.errorCallback != null) {
            if (videoView.errorCallback.onError(videoView.mediaPlayer, what, extra)) {
            	
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }

}
