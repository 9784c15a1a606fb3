/*
 * Single-method callback interface that takes one int and returns nothing.
 */
package com.cmcm.onews.ui.widget;

public interface OnIntChangeListener {
    void onIntChange(int i);
}
