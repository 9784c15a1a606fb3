/*
 * Shows a page's full-screen video view in the article fragment's host activity in place of the
 * web view, and brings the web view back when the video is hidden. The fragment's customView and
 * customViewCallback fields hold the shown view and its callback between the show and hide calls.
 * Hide does nothing when no view is held. Page load progress is passed on as a message to the
 * detail webview's UI handler.
 */
package com.cmcm.onews.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cmcm.onews.ui.DetailWebview;

class CustomViewChromeClient extends WebChromeClient {
   final NewsInstaViewHeaderWebFragment fragment;
   DetailWebview webview;

   public CustomViewChromeClient(NewsInstaViewHeaderWebFragment instaviewHeaderWebFragment, DetailWebview webview) {
      super();
      this.fragment = instaviewHeaderWebFragment;
      this.webview = webview;
   }

   @Override
   public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
      // The requested orientation is ignored, so both show overloads take one path.
      this.onShowCustomView(view, callback);
   }

   @Override
   public void onShowCustomView(View view, CustomViewCallback callback) {
      // Only one custom view is kept at a time: a second request is told at once that its view is
      // hidden.
      if(this.fragment.customView != null) {
         callback.onCustomViewHidden();
      } else {
         this.fragment.customView = view;
         // Backdrop behind the video.
         this.fragment.customView.setBackgroundColor(Color.BLACK);
         if(this.fragment.activity != null) {
            this.fragment.activity.addVedionContainer(view);
            this.fragment.activity.enterFullscreen();
         }

         this.fragment.webView.setVisibility(View.GONE);
         // Stored so that onHideCustomView can tell the page the view is gone.
         this.fragment.customViewCallback = callback;
      }
   }

   @Override
   public void onHideCustomView() {
      super.onHideCustomView();
      if(this.fragment.customView != null) {
         this.fragment.webView.setVisibility(View.VISIBLE);
         if(this.fragment.activity != null) {
            this.fragment.activity.exitFullscreen();
            if(this.fragment.detailPageCallback != null) {
               this.fragment.detailPageCallback.animateActionBar();
            }
         }

         this.fragment.customView.setVisibility(View.GONE);
         if(this.fragment.activity != null) {
            this.fragment.activity.removeVedionContainer(this.fragment.customView);
         }

         // Uses the callback stored when the view was shown. Clearing customView afterwards lets
         // the next show request through.
         this.fragment.customViewCallback.onCustomViewHidden();
         this.fragment.customView = null;
      }

   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      Message message = new Message();
      // Carries the progress under key_webview_progress. Nothing is sent when the webview or its
      // handler is null.
      message.what = 1018;
      Bundle bundle = new Bundle();
      bundle.putInt("key_webview_progress", newProgress);
      message.setData(bundle);
      if(this.webview != null) {
         Handler handler = this.webview.getUiHandler();
         if(handler != null) {
            handler.sendMessage(message);
         }
      }

   }
}
