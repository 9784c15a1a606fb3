package com.cmcm.onews.ui.widget;

/**
 * Receives one int; OfflineDialog's step buttons send 20, 30 or 50.
 */
public interface OnIntValueListener {
    void onIntValue(int i);
}
