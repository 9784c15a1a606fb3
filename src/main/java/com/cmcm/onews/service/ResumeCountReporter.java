package com.cmcm.onews.service;

import android.content.Context;

import com.cmcm.onews.playback.ResumeListener;

/**
 * Set on the ResumeTracker at start-up: each change of the count of screens in front goes to
 * the preload service (through PollingService).
 */
public class ResumeCountReporter implements ResumeListener {
    private final Context context;

    public ResumeCountReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCountChanged(int count) {
        PollingService.report(context, count);
    }

    @Override
    public void onAllPaused() {
        PollingService.report(context, 0);
    }
}
