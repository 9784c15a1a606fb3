package com.cmcm.login;

/**
 * Who is signed in: the user's profile while signed in, null otherwise.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private UserInfo userInfo;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoggedIn() {
        return userInfo != null;
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    synchronized void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
