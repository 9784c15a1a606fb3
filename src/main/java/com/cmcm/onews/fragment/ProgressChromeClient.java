/*
 * Chrome client for the insta-view web fragment that runs the default progress handling and then
 * passes each page load progress value to the fragment's upProgress.
 */
package com.cmcm.onews.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
   final NewsInstaviewWebViewFragment fragment;

   ProgressChromeClient(NewsInstaviewWebViewFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      this.fragment.upProgress(newProgress);
   }
}
