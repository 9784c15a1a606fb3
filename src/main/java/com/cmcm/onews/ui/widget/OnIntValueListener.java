package com.cmcm.onews.ui.widget;

/**
 * Receives one int; OpenCmsHeaderView sends its height each time it is laid out.
 */
public interface OnIntValueListener {
    void onIntValue(int i);
}
