package com.cmcm.onews.ui.widget;

/**
 * Told when playback starts and, when it stops, how far it got and for how long it ran.
 */
public interface ReporterListener {
    void onReport(int position, int duration);

    void onStart();
}
