/*
 * Applies an offline refresh result to the news list. An error updates the offline tip and shows
 * the code -1 message, and an empty list shows the code 0 message. Otherwise the items go to the
 * adapter's refreshItems.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;

class ListOfflineRefreshRunnable implements Runnable {
   final List list;
   final DataResult result;
   final NewsListFragment fragment;

   ListOfflineRefreshRunnable(NewsListFragment fragment, DataResult result, List list) {
      this.fragment = fragment;
      this.result = result;
      this.list = list;
   }

   @Override
   public void run() {
      if(this.result.isError()) {
         this.fragment.changeOfflineTip(this.list);
         this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(-1));
      } else if(this.list.isEmpty()) {
         this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(0));
      } else {
         // The message code is the item count; for example, 8 items give getLoadRefreshString(8).
         this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(this.list.size()));
         this.fragment.mAdapter.refreshItems(this.list);
      }

   }
}
