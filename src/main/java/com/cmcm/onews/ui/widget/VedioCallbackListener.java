package com.cmcm.onews.ui.widget;

/**
 * Told by CountdownView when its countdown reaches zero.
 */
public interface VedioCallbackListener {
    void onReady();
}
