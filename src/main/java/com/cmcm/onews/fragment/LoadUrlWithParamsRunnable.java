/*
 * Flux-mode URL load: it records the start time and loads the news URL with the fragment's URL
 * parameter string appended. Then it calls the detail page callback's configFlux if a callback is
 * set. Exceptions are printed.
 */
package com.cmcm.onews.fragment;

class LoadUrlWithParamsRunnable implements Runnable {
   final DetailDataCallback callback;

   LoadUrlWithParamsRunnable(DetailDataCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         this.callback.fragment.loadUrl_start_time = System.currentTimeMillis();
         this.callback.fragment.webView.loadUrl(this.callback.fragment.mONews.getUrl() + this.callback.fragment.getUrlParameter());
         if(this.callback.fragment.detailPageCallback != null) {
            this.callback.fragment.detailPageCallback.configFlux();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
