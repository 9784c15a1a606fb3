/*
 * Reacts to the end of playback by moving the shared MyVideoView current and target state fields
 * to the completed value 5, hiding the view's controller if present, and forwarding the event to
 * the view's own completion callback.
 */
package com.cmcm.onews.ui.video.cm;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final MyVideoView videoView;

    CompletionListener(MyVideoView myVideoView) {
        this.videoView = myVideoView;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // 5: playback completed
        videoView.currentState = 5;
        videoView.targetState = 5;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.completionCallback != null) {
            // Passes the view's mediaPlayer field, not the player argument.
            videoView.completionCallback.onCompletion(videoView.mediaPlayer);
        }
    }
}
