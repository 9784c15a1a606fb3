/*
 * Runnable whose run starts the NewsVideoManager singleton; BackgroundTaskStarter creates it and
 * posts it.
 */
package com.cmcm.onews;

class BackgroundTaskRunnable implements Runnable {
    final BackgroundTaskStarter starter;

    BackgroundTaskRunnable(BackgroundTaskStarter starter) {
        this.starter = starter;
    }

    @Override // java.lang.Runnable
    public void run() {
        NewsVideoManager.getInstance().start();
    }
}
