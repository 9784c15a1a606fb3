package com.cmcm.onews.ui.widget;

/**
 * Told which share target was picked: 0 Facebook, 1 Twitter, 2 Google+, 3 Hike, 4 WhatsApp, 9 more.
 */
public interface ShareListener {
    void onShare(int which, boolean nightMode, int viewType, boolean needToReport);
}
