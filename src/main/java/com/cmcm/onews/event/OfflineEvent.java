/*
 * Result of an offline page; AdTracker.notifyLoadResult sets success only when the page count is
 * above zero.
 */
package com.cmcm.onews.event;

public class OfflineEvent extends NewsEvent {
    private final boolean success;

    public OfflineEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
