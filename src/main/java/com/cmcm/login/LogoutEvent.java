package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

/**
 * The user signed out.
 */
public class LogoutEvent extends NewsEvent {
}
