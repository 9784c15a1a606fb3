/*
 * Stages reported to PlayerListener.onStateChanged together with a position.
 */
package com.cmcm.onews.ui.video.cm;

public enum PlaybackStatus{
    START,
    DOING,
    STOP
}
