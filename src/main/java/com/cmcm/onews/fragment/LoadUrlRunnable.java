/*
 * Records the load start time on the article fragment, then loads the stored news item's URL in
 * its web view, printing any exception instead of throwing it.
 */
package com.cmcm.onews.fragment;

class LoadUrlRunnable implements Runnable {
   final DetailDataCallback callback;

   LoadUrlRunnable(DetailDataCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         this.callback.fragment.loadUrl_start_time = System.currentTimeMillis();
         this.callback.fragment.webView.loadUrl(this.callback.fragment.mONews.getUrl());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
