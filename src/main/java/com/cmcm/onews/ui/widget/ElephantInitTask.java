/*
 * Runnable that syncs channels through ChannelSyncHelper when it runs.
 */
package com.cmcm.onews.ui.widget;

import com.cmcm.onews.ChannelSyncHelper;

class ElephantInitTask implements Runnable {
    final NewsElephantView owner;

    ElephantInitTask(NewsElephantView newsElephantView) {
        this.owner = newsElephantView;
    }

    @Override
    public void run() {
        ChannelSyncHelper.syncChannels();
    }
}
