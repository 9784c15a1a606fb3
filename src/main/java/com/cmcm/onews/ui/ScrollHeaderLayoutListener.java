/*
 * After each layout, records where the list view starts inside the scroll content as the first
 * child's height minus the list's height; for example, 1800 minus 1200 gives 600.
 */
package com.cmcm.onews.ui;

import android.view.ViewTreeObserver;

class ScrollHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ZScrollView scroll;
	
	ScrollHeaderLayoutListener(ZScrollView scrollView) {
		scroll = scrollView;
	}
	@Override
	public void onGlobalLayout() {
		scroll.listViewTop = scroll.getChildAt(0).getHeight() - scroll.listView.getHeight();
		ZScrollView.log("mListViewTop\t" + scroll.listViewTop);
	}
}
