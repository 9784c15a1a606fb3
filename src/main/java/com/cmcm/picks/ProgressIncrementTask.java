/*
 * Fallback for pre-Honeycomb versions that raises the shared progress by a fixed step every 50 ms
 * until it reaches the target; for example, 0 to 80 takes ten steps of 8.
 */
package com.cmcm.picks;

class ProgressIncrementTask implements Runnable {

    public ProgressIncrementTask(int target, int incremental) {
        target_ = target;
        incremental_ = incremental;
    }

    @Override
    public void run() {
        if (PicksLoadingActivity.progress < target_) {
            PicksLoadingActivity.progress += incremental_;
            if (PicksLoadingActivity.progressBar != null) {
                PicksLoadingActivity.progressBar
                        .setProgress(PicksLoadingActivity.progress);
                // Reposts only while the bar exists, so the chain ends once onDestroy nulls it.
                PicksLoadingActivity.handler.postDelayed(this, 50);
            }
        }
    }

    private int target_;
    private int incremental_;
}
