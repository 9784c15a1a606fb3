/*
 * Web view client for the direct video fragment that passes every URL loading decision on to the
 * default WebViewClient behavior, adding no handling of its own.
 */
package com.cmcm.onews.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DirectVideoWebViewClient extends WebViewClient {
   final NewsDirectSendingVedioFragment fragment;

   DirectVideoWebViewClient(NewsDirectSendingVedioFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
   }
}
