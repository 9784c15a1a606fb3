/*
 * The two playback states that SuperVideoPlayer passes to its controller.
 */
package com.cmcm.onews.ui.video.cm;

public enum  PlayState {
    PLAY,
    PAUSE
}
