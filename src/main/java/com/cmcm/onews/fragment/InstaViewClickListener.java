/*
 * Click handler that calls the insta-view web fragment's InstaView method on every click,
 * whichever view was clicked.
 */
package com.cmcm.onews.fragment;

import android.view.View;

class InstaViewClickListener implements View.OnClickListener {
   final NewsInstaviewWebViewFragment fragment;

   InstaViewClickListener(NewsInstaviewWebViewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.InstaView();
   }
}
