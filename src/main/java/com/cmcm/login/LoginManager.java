package com.cmcm.login;

/**
 * Who is signed in: the user's profile while signed in, null otherwise.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private UserInfo userInfo;
    private AccessToken accessToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLoggedIn() {
        return userInfo != null;
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /** The token of the signed-in user, null while signed out. */
    public synchronized AccessToken getAccessToken() {
        return accessToken;
    }

    synchronized void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
