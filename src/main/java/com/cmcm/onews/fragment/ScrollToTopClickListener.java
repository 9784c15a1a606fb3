/*
 * On click, jumps the news list to its first item, sets the pull-to-refresh view's scroll
 * direction to UP, and calls hideBack with a zero delay.
 */
package com.cmcm.onews.fragment;

import android.view.View;

import com.cmcm.onews.ui.widget.ScrollDirection;

class ScrollToTopClickListener implements View.OnClickListener {
   final NewsListFragment fragment;

   ScrollToTopClickListener(NewsListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.mListRecyclerView.scrollToPosition(0);
      this.fragment.mCmPullToFreshView.setScrollDirection(ScrollDirection.UP);
      this.fragment.hideBack(0L);
   }
}
