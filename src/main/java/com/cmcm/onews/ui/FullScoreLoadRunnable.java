/*
 * Runnable that hides the full-score activity's loading view each time it runs.
 */
package com.cmcm.onews.ui;

class FullScoreLoadRunnable implements Runnable {
    final NewsFullScoreActivity activity;

    FullScoreLoadRunnable(NewsFullScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
