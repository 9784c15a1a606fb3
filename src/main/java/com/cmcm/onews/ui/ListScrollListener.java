/*
 * Scroll listener for ZListView. It stores the scroll state and forwards both events to the list
 * callback. While the list is moving, it also passes the scroller's offset and velocity to the
 * scroll-change callback.
 */
package com.cmcm.onews.ui;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final ZListView list;
	
	ListScrollListener(ZListView li) {
		list = li;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (list.listCallback != null) {
			list.listCallback.onListScrollStateChanged(view, scrollState);
		}
		// The state is stored after the callback runs, and onScroll's idle check reads this stored
		// value.
		list.scrollState = scrollState;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (list.scrollChangeCallback != null && list.canScroll() && list.scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
		    if (!list.scroller.isFinished()) {
				list.scroller.abortAnimation();
			}
			float velocity = list.scroller.getCurrVelocity();
			// A NaN velocity is replaced by ZScrollView.DEFAULT_VELOCITY, so the callback always
			// gets a number.
			velocity = Float.isNaN(velocity) ? ZScrollView.DEFAULT_VELOCITY : velocity;
			list.scrollChangeCallback.onScrollChange(list.scroller.getCurrY(), velocity, list.fromFling);
		}
		if (list.listCallback != null) {
			list.listCallback.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
