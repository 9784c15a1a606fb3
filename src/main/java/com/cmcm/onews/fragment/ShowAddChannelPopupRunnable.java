/*
 * Shows the add-channel popup under the news indicator view when the fragment has an activity, is
 * not finished and has a popup. The config manager is told the popup was shown before the attempt
 * to show it.
 */
package com.cmcm.onews.fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.util.DimenUtil;

class ShowAddChannelPopupRunnable implements Runnable {
   final NewsFragment fragment;

   ShowAddChannelPopupRunnable(NewsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      if(this.fragment.getActivity() != null && !this.fragment.isFinish()) {
         if(this.fragment.mAddChannelPopup != null) {
            ConfigManager.getInstance(this.fragment.getContext()).onAddChannelPopupShown();

            try {
               // Offset 70 dp to the left of the indicator. A failure to show is printed and does
               // not propagate.
               this.fragment.mAddChannelPopup.showAsDropDown(this.fragment.getActivity().findViewById(R.id.news_indicator), -DimenUtil.dpToPx(70), 0);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
