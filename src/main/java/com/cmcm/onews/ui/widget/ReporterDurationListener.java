package com.cmcm.onews.ui.widget;

/**
 * Told how long a video played.
 */
public interface ReporterDurationListener {
    void onDuration(int duration);
}
