/*
 * Runnable whose run only calls ChannelSyncHelper.syncChannels.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.ChannelSyncHelper;

class LoadNewsDataRunnable implements Runnable {
   final NewsInSpFragment fragment;

   LoadNewsDataRunnable(NewsInSpFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      ChannelSyncHelper.syncChannels();
   }
}
