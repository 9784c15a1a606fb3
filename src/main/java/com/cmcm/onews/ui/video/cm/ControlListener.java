/*
 * Applies the controller's events to the shared SuperVideoPlayer through its videoView,
 * controller, handler and callback fields. Play/pause toggles on whether the video is playing. A
 * seek drag cancels the pending auto-hide, updates the time label while moving, and seeks and
 * reschedules the hide on release.
 */
package com.cmcm.onews.ui.video.cm;

/**
 * The control bar's actions: play/pause, full screen (through VideoPlayCallback.onStart) and
 * seeking by percent of the length.
 */
class ControlListener implements PlayerListener {
    final SuperVideoPlayer player;

    ControlListener(SuperVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onControllerShow() {
        if (player.videoView.isPlaying()) {
            player.pauseVideo(true);
        } else {
            player.resumeVideo();
        }
    }

    @Override
    public void onControllerHide() {
        if (player.callback != null) {
            player.callback.onStart();
        }
    }

    @Override
    public void onStateChanged(PlaybackStatus state, int position) {
        int duration = player.videoView.getDuration();
        if (state == PlaybackStatus.START) {
            player.handler.removeMessages(SuperVideoPlayer.MSG_HIDE_CONTROLS);
        } else if (state == PlaybackStatus.DOING) {
            // Percent is converted to ms, so position 50 of a 200000 ms video gives 100000.
            player.controller.updateTime(position * duration / 100, duration);
        } else {
            player.videoView.seekTo(position * duration / 100);
            player.scheduleHide();
        }
    }
}
