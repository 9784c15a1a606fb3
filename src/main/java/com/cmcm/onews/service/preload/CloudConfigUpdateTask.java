/*
 * Reloads DeepCloudConfigManager's configuration when WatcherReceiver posts this task after a
 * cloud-config update broadcast.
 */
package com.cmcm.onews.service.preload;

import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager;

class CloudConfigUpdateTask implements Runnable {
    final WatcherReceiver receiver;

    CloudConfigUpdateTask(WatcherReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        DeepCloudConfigManager.getInstance().reload();
    }
}
