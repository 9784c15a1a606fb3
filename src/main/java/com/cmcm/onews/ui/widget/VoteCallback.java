/*
 * Single-method callback with no arguments, fired when the vote animation ends.
 */
package com.cmcm.onews.ui.widget;

public interface VoteCallback {
    void onCallback();
}
