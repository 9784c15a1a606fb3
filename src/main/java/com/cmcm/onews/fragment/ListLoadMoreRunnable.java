package com.cmcm.onews.fragment;

import java.util.List;

import com.cmcm.onews.async.DataResult;

class ListLoadMoreRunnable implements Runnable {
   final List list;
   final DataResult result;
   final NewsListFragment fragment;

   ListLoadMoreRunnable(NewsListFragment fragment, DataResult result, List list) {
      this.fragment = fragment;
      this.result = result;
      this.list = list;
   }

   @Override
   public void run() {
      // An error clears only the loading state. An empty result also sets expanded to false.
      if(this.result.isError()) {
         this.fragment.mLoadMoreItem.setLoading(false);
         this.fragment.mAdapter.notifyDataSetChanged();
         this.fragment.toastLoadMore(-1);
      } else if(this.result.isNoMore()) {
         this.fragment.mLoadMoreItem.setExpanded(false);
         this.fragment.mLoadMoreItem.setLoading(false);
         this.fragment.mAdapter.notifyDataSetChanged();
         this.fragment.toastLoadMore(0);
      } else {
         // Success appends the items and leaves the load-more item state unchanged here. When none
         // of them was new (the cache held stories already shown, saved again by another refresh),
         // the page after them is asked for at once, as the load-more row is not bound again.
         int count = this.fragment.mAdapter.getItemCount();
         this.fragment.mAdapter.appendItems(this.list);
         if(this.fragment.mAdapter.getItemCount() == count) {
            this.fragment.pullLoadUp();
         }
      }

   }
}
