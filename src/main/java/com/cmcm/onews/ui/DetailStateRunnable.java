/*
 * A task that hides the activity's no-network view when it runs.
 */
package com.cmcm.onews.ui;

class DetailStateRunnable implements Runnable {
    final NewsOnePageDetailActivity activity;

    DetailStateRunnable(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideNoNetView();
    }
}
