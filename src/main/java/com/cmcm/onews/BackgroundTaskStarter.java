/*
 * ActionCallback that, when its action finishes, posts a BackgroundTaskRunnable to
 * BackgroundThread, so the NewsVideoManager start is queued there instead of running inside
 * onFinish.
 */
package com.cmcm.onews;

import com.cmcm.onews.common.ActionCallback;
import com.cmcm.onews.util.BackgroundThread;

class BackgroundTaskStarter implements ActionCallback {
    final MainEntry entry;

    BackgroundTaskStarter(MainEntry entry) {
        this.entry = entry;
    }

    @Override // com.cmcm.onews.common.ActionCallback
    public void onFinish() {
        BackgroundThread.post(new BackgroundTaskRunnable(this));
    }
}
