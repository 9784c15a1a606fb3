/*
 * Builds a StatsReport record of cached count, current position, first, queue and referrer codes
 * plus a byte success flag.
 */
package com.cmcm.onews.report;

public class StatsReport extends BaseReport<StatsReport> {

    public StatsReport setCachedCount(int value) {
        return set("cachedCount", value);
    }

    public StatsReport setCurrentPosition(int value) {
        return set("currentPosition", value);
    }

    public StatsReport setFirst(int value) {
        return set("first", value);
    }

    public StatsReport setQueue(int value) {
        return set("queue", value);
    }

    public StatsReport setReferrer(int value) {
        return set("referrer", value);
    }

    /**
     * A byte, so it is sent as a signed decimal such as 1 or 0.
     */
    public StatsReport setSuccess(byte value) {
        return set("success", value);
    }
}
