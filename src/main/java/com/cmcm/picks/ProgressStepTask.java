/*
 * Posted 500 ms after the loading screen starts; moves the bar on toward 94 through
 * advanceProgress.
 */
package com.cmcm.picks;

class ProgressStepTask implements Runnable {
    final PicksLoadingActivity activity;

    ProgressStepTask(PicksLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.advanceProgress();
    }
}
