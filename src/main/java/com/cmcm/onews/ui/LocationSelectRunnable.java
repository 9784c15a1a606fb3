/*
 * A task that refreshes the location activity's list when it runs.
 */
package com.cmcm.onews.ui;

class LocationSelectRunnable implements Runnable {
    final NewsLocationSelectActivity activity;

    LocationSelectRunnable(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
