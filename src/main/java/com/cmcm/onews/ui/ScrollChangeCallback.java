/*
 * Receives a scroll position, a vertical velocity, and whether the change came from a fling.
 */
package com.cmcm.onews.ui;

public interface ScrollChangeCallback {
	void onScrollChange(int scrollY, float velocityY, boolean fromFling);
}
