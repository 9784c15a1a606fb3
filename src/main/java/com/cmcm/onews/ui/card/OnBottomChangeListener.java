package com.cmcm.onews.ui.card;

/**
 * Told the bottom edge of the publisher header whenever it changes.
 */
public interface OnBottomChangeListener {
    void onBottomChanged(int value);
}
