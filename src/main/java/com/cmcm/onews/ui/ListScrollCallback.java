/*
 * Receives the scroll position changes and scroll state changes that a list view forwards.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

public interface ListScrollCallback {
	void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	void onListScrollStateChanged(AbsListView view, int scrollState);
}
