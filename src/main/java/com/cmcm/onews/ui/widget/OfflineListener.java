package com.cmcm.onews.ui.widget;

/**
 * Receives the offline download amount picked in OfflineDialog (20, 30 or 50).
 */
public interface OfflineListener {
    void onIntValue(int value);
}
