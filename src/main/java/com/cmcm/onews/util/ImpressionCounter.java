package com.cmcm.onews.util;

import android.os.SystemClock;

/**
 * Adds up the time between start() and stop() calls, e.g. how long a page was in front.
 */
public class ImpressionCounter {
    private long total;
    private long startedAt = -1;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void reset() {
        total = 0;
        startedAt = startedAt < 0 ? -1 : SystemClock.elapsedRealtime();
    }

    /** Milliseconds counted so far, the running part included. */
    public int getDuration() {
        long running = startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt;
        return (int) (total + running);
    }
}
