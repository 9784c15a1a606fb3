/*
 * Receives a card's width and height after layout has measured it.
 */
package com.cmcm.onews.ui.card;

public interface OnSizeChangedListener {
	void onSizeChanged(int width, int height);
}
