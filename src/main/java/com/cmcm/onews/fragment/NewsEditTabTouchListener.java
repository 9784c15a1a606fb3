/*
 * Drag listener for the edit-tab list that starts dragging the given row through the fragment's
 * item touch helper, and does nothing while the helper is null.
 */
package com.cmcm.onews.fragment;

import android.support.v7.widget.RecyclerView;

import com.cmcm.onews.listener.ItemDragListener;

class NewsEditTabTouchListener implements ItemDragListener {
   final NewsEditTabFragment fragment;

   NewsEditTabTouchListener(NewsEditTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onStartDrag(RecyclerView.ViewHolder holder) {
      if(this.fragment.mItemTouchHelper != null) {
         this.fragment.mItemTouchHelper.startDrag(holder);
      }

   }
}
