package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

/**
 * An avatar upload finished, with or without success.
 */
public class AvatarUpdateEvent extends NewsEvent {
    private final boolean success;

    public AvatarUpdateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
