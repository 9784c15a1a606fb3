package com.cmcm.onews.report;

import android.os.SystemClock;

/**
 * A named stopwatch in milliseconds: start(), then getTimer().elapsed() while it runs, or
 * stop().getDuration() once.
 */
public class Tracer {
    private final String name;
    private long startTime;
    private long duration;

    public Tracer(String name) {
        this.name = name;
    }

    public Tracer start() {
        startTime = SystemClock.elapsedRealtime();
        return this;
    }

    public Tracer getTimer() {
        return this;
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public Tracer stop() {
        duration = elapsed();
        return this;
    }

    public long getDuration() {
        return duration;
    }
}
