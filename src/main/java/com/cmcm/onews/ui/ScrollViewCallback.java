/*
 * Callbacks for the start, change, end and reset of an ObservableScrollView scroll.
 */
package com.cmcm.onews.ui;

public interface ScrollViewCallback {
	void onScrollStart();
	void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
	void onScrollEnd();
	void onScrollReset();
}
