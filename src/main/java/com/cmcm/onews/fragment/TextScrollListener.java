/*
 * Starts loading the next page of comments when scrolling stops at the end of a non-empty comment
 * list.
 */
package com.cmcm.onews.fragment;

import android.widget.AbsListView;

class TextScrollListener implements AbsListView.OnScrollListener {
	
	final NewsDirectSendingTextFragment fragment;
	
	TextScrollListener(NewsDirectSendingTextFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every condition must hold: scrolling is idle, more comments exist, no load is in flight,
        // and the last visible row is the last row, for example 20 rows with last visible position
        // 19. Setting mIsLoadMore before the request blocks a second one from later idle events.
        if(scrollState == SCROLL_STATE_IDLE && this.fragment.mIsHasMore && !this.fragment.mIsLoadMore && this.fragment.mListAdapter != null && this.fragment.mListAdapter.getComments().size() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            this.fragment.mIsLoadMore = true;
            this.fragment.loadMoreComments(this.fragment.mRid);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	
    }
}
