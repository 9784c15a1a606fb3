/*
 * Shows the load-failed string as a toast through the article fragment; the detail data callback
 * posts it when the data result is an error.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.ResourceUtil;

class ShowLoadErrorToastRunnable implements Runnable {
   final DetailDataCallback callback;

   ShowLoadErrorToastRunnable(DetailDataCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.toastUI(ResourceUtil.getString(this.callback.fragment.getContext(), R.string.loadFailed, new Object[0]));
   }
}
