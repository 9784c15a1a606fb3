/*
 * Dismisses the news fragment's add-channel popup, but only while the fragment is not finished and
 * the popup exists and is showing.
 */
package com.cmcm.onews.fragment;

class DismissAddChannelPopupRunnable implements Runnable {
   final NewsFragment fragment;

   DismissAddChannelPopupRunnable(NewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      if(!this.fragment.isFinish() && this.fragment.mAddChannelPopup != null) {
         if(this.fragment.mAddChannelPopup.isShowing()) {
            // An exception from dismiss is printed and does not propagate out of run.
            try {
               this.fragment.mAddChannelPopup.dismiss();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
