package com.cmcm.picks;

/**
 * Posted 500 ms after stage one begins to start stage two, toward 94.
 */
class ProgressStepTask implements Runnable {
    final PicksLoadingActivity activity;

    ProgressStepTask(PicksLoadingActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.advanceProgress();
    }
}
