/*
 * Observer interface for pulls, with one callback for an offset value and one for a PullState
 * change.
 */
package com.cmcm.onews.ui.widget;

public interface PullListener {
    void onPull(float offset);

    void onStateChange(PullState state);
}
