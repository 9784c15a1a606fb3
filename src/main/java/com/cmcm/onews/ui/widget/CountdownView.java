/*
 * Schedules itself on the view's message queue: each run computes the time left from the wall
 * clock, shows it, and posts itself again a second later until the end is reached.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cmcm.onews.util.TimeFormatter;

/**
 * Shows the time left until a moment, once a second, and tells its listener when it is reached.
 */
public class CountdownView extends TextView implements Runnable {
    private long endTime;
    private VedioCallbackListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down to startTime - lead (both ms). */
    public void setCountdown(long startTime, long lead) {
        // For example, startTime 60000 and lead 10000 give an end of 50000. Pending ticks are
        // removed first, so only one chain of reposts runs.
        this.endTime = startTime - lead;
        removeCallbacks(this);
        run();
    }

    public void setOnCountdownListener(VedioCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Recomputed from the clock on each tick, so a late tick does not make the display drift.
        long left = endTime - System.currentTimeMillis();
        // At zero nothing is reposted, so onReady fires once per countdown.
        if (left <= 0) {
            setText(TimeFormatter.formatDuration(0));
            if (listener != null) {
                listener.onReady();
            }
            return;
        }
        // Whole seconds, truncated: 1999 ms left shows 1.
        setText(TimeFormatter.formatDuration(left / 1000));
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reposting stops once the view leaves the window and does not resume when it is attached
        // again.
        removeCallbacks(this);
    }
}
