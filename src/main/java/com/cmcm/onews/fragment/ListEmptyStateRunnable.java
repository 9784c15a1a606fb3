/*
 * Settles what the news list fragment shows. With no items it stops the spinner, ends the refresh
 * and switches the news view to child 1, then picks the notice text and image by network
 * availability. Otherwise it shows the list.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.AppContext;
import com.cmcm.onews.util.NetworkUtils;

class ListEmptyStateRunnable implements Runnable {
   final NewsListFragment fragment;

   ListEmptyStateRunnable(NewsListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      if(this.fragment.mAdapter.getItemCount() == 0) {
         this.fragment.mMareria.stopSpinning();
         this.fragment.refreshFinish();
         this.fragment.mNews.setDisplayedChild(1);
         // With a network the empty-data text and image are used, and without one the wifi error
         // image is used.
         if(NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r3);
            this.fragment.mNotifyError.setImageResource(R.drawable.onews__list_no_data);
         } else {
            this.fragment.mNotifyTextR2.setText(R.string.onews__list_empty_r2);
            this.fragment.mNotifyError.setImageResource(R.drawable.onews__list_wifierror);
         }
      } else {
         this.fragment.showNewsList();
      }

   }
}
