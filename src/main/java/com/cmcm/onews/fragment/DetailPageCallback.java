package com.cmcm.onews.fragment;

/**
 * Detail page events. Callers null-check the registered callback before each call.
 */
public interface DetailPageCallback {
   void onScrollChanged(int scrollY);

   void onTitleReceived(String title);

   void onContentHeightChanged(int height);

   void onPageLoadStarted();

   void onVisibilityChanged(int visibility);

   void onPageLoadFinished();

   void onImageClicked(int index);

   void onCustomViewHidden();

   void onPageError();

   void onRetry();
}
