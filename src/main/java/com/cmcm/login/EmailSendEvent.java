package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

/**
 * The account server answered a request to mail a sign-in code; 1 and 12009 mean it was sent.
 */
public class EmailSendEvent extends NewsEvent {
    private final int code;

    public EmailSendEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
