/*
 * Single-method callback with no arguments and no result.
 */
package com.cmcm.onews.ui.widget;

public interface OnewsActionListener {
    void onDone();
}
