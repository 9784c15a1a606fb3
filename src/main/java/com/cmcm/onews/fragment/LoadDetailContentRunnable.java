package com.cmcm.onews.fragment;

class LoadDetailContentRunnable implements Runnable {
   final NewsInstaViewHeaderWebFragment fragment;

   LoadDetailContentRunnable(NewsInstaViewHeaderWebFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      try {
         // The helper drops the previous page's image loads, then the page takes this content
         // id's title, article (the body comes from the webview's news) and source link.
         this.fragment.webviewHelper.cancelRequests();
         this.fragment.webviewHelper.setTemplateTitle();
         this.fragment.webviewHelper.setTemplateArticle(this.fragment.contentId);
         this.fragment.webviewHelper.updateReadSource();
         // configHtml fires right after the article is set, not on WebView completion.
         this.fragment.webView.setLoadTime(System.currentTimeMillis());
         if(this.fragment.detailPageCallback != null) {
            this.fragment.detailPageCallback.configHtml();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
