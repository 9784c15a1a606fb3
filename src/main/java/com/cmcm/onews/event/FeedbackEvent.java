/*
 * Bus event carrying one success flag, fixed when the event is built.
 */
package com.cmcm.onews.event;

public class FeedbackEvent extends NewsEvent {
    private final boolean success;

    public FeedbackEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
