package com.cmcm.onews.ui.widget;

/**
 * Receives the chosen side before the view shows the selection.
 */
public interface VoteSideListener {
    void onSideSelected(VoteSide voteSide);
}
