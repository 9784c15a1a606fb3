/*
 * Picks the next step for the fragment: unless the US user-guide flag is set and the elephant view
 * exists, it requests channels, opens NewsActivity and finishes the current activity. Otherwise it
 * sets mIsShowLanguage and plays the view's entrance.
 */
package com.cmcm.onews.fragment;

import android.content.Intent;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.ui.NewsActivity;

class ChannelsCheckRunnable implements Runnable {
   final NewsInSpFragment fragment;

   ChannelsCheckRunnable(NewsInSpFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      boolean userGuide = ConfigPreferences.getInstance(AppContext.getContext()).isUserGuideUs();
      if(!userGuide || this.fragment.mElephantView == null) {
         // Nothing happens in this branch when the activity is null or already finishing.
         if(this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
            this.fragment.requestChannels();
            this.fragment.startActivity(new Intent(this.fragment.activity, NewsActivity.class));
            this.fragment.activity.finish();
            // Skip code 3 is reported only while the display view has not already skipped.
            if(this.fragment.mNewsDisplayView != null && !this.fragment.mNewsDisplayView.skipped) {
               this.fragment.mNewsDisplayView.reportSkip(3);
            }
         }
      } else if(userGuide) {
         this.fragment.mIsShowLanguage = true;
         this.fragment.mElephantView.playEntrance();
      }

   }
}
