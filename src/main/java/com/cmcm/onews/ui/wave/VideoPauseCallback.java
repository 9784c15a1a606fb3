package com.cmcm.onews.ui.wave;

/**
 * A card whose video plays inside a row; the row asks it to pause when the row leaves the window.
 */
public interface VideoPauseCallback {
    void pauseVideo();
}
