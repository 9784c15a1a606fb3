package com.cmcm.login;

/**
 * The signed-in user's token from the sign-in service (the app's own, not Facebook's).
 */
public class AccessToken {
    private final String value;

    public AccessToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
