/*
 * Callbacks a media controller sends about its visibility and playback stage changes.
 */
package com.cmcm.onews.ui.video.cm;

public interface PlayerListener {
    public void onControllerShow();
    public void onControllerHide();
    public void onStateChanged(PlaybackStatus state, int position);
}
