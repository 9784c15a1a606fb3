package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

/**
 * A user signed in.
 */
public class LoginEvent extends NewsEvent {
}
