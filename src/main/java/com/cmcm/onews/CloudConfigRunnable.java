/*
 * Runnable that initializes the cloud config library with the app context and then starts the deep
 * cloud config manager, in that order.
 */
package com.cmcm.onews;

class CloudConfigRunnable implements Runnable {
    final AppContext appContext;

    CloudConfigRunnable(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.ijinshan.cloudconfig.init.CloudConfigInitializer.init(MainEntry.getContext());
        com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigManager.getInstance().start();
    }
}
