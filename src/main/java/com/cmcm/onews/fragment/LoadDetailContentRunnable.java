package com.cmcm.onews.fragment;

class LoadDetailContentRunnable implements Runnable {
   final NewsInstaViewHeaderWebFragment fragment;

   LoadDetailContentRunnable(NewsInstaViewHeaderWebFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      try {
         // The helper is reset and given this content id before the body is loaded into it.
         this.fragment.webviewHelper.reset();
         this.fragment.webviewHelper.setContentId(this.fragment.contentId);
         this.fragment.webviewHelper.prepare();
         this.fragment.webviewHelper.loadContent(this.fragment.mONews.getBody());
         // onPageLoadFinished fires right after loadContent returns, not on WebView completion.
         this.fragment.webView.setLoadStartTime(Long.valueOf(System.currentTimeMillis()));
         if(this.fragment.detailPageCallback != null) {
            this.fragment.detailPageCallback.onPageLoadFinished();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
