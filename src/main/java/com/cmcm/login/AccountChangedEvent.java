package com.cmcm.login;

import com.cmcm.onews.event.NewsEvent;

/**
 * The sign-in service gave an account; the app's account server is being asked to sign it in.
 */
public class AccountChangedEvent extends NewsEvent {
}
