/*
 * Handler on the given looper that hides the insta-view fragment's progress bar on message 0.
 * Every other message has no effect.
 */
package com.cmcm.onews.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class ProgressHideHandler extends Handler {
   final NewsInstaviewWebViewFragment fragment;

   ProgressHideHandler(NewsInstaviewWebViewFragment fragment, Looper looper) {
      super(looper);
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         this.fragment.mProgressBar.setVisibility(View.GONE);
      default:
      }
   }
}
