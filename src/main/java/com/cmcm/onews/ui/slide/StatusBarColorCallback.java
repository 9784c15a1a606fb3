package com.cmcm.onews.ui.slide;

/**
 * Listener of a SlidablePanel: the drag state, the fraction slid (0 open .. 1 closed) and the
 * end of a slide that closed or restored the screen.
 */
public interface StatusBarColorCallback {
    void onSlideStateChanged(int state);

    void onSlideClosed();

    void onSlideOpened();

    void onSlideChange(float percent);
}
