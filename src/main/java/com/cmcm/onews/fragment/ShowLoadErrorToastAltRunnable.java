/*
 * Shows the load-failed string as a toast through the article fragment; the detail data callback
 * posts it when its result handling throws.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ResourceUtil;

class ShowLoadErrorToastAltRunnable implements Runnable {
   final DetailDataCallback callback;

   ShowLoadErrorToastAltRunnable(DetailDataCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.toastUI(ResourceUtil.getString(this.callback.fragment.getContext(), R.string.loadFailed, new Object[0]));
   }
}
