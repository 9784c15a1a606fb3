/*
 * Applies the first load of the news list. A successful result replaces the adapter's items, and a
 * pending TTL-expired flag is consumed and shows a refresh tip. Then the debug result code, the
 * first-load finish and the guide follow in that order.
 */
package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.LoadResult;

class ListRefreshRunnable implements Runnable {
   final List list;
   final LoadResult result;
   final NewsListFragment fragment;

   ListRefreshRunnable(NewsListFragment fragment, LoadResult result, List list) {
      this.fragment = fragment;
      this.result = result;
      this.list = list;
   }

   @Override
   public void run() {
      if(this.result.success) {
         this.fragment.mAdapter.replaceItems(this.list);
      }

      if(this.fragment.isTTL_Expired) {
         // Cleared at once, so the tip belongs only to this load.
         this.fragment.isTTL_Expired = false;
         if(this.list == null || this.list.isEmpty()) {
            this.fragment.mCmPullToFreshView.showRefreshTip("");
         } else {
            this.fragment.mCmPullToFreshView.showRefreshTip(this.fragment.getLoadRefreshString(-100));
         }
      }

      this.fragment.showDebugResultCode(this.result);
      this.fragment.loadFirstFinish();
      this.fragment.showGuide();
   }
}
