package com.cmcm.login;

import android.content.SharedPreferences;
import android.util.Log;

import com.cmcm.onews.AppContext;

/**
 * Who is signed in, kept in the default preferences: the profile fields are set as the sign-in
 * service gives them, and the user counts as signed in once the account server gave a token.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final String KEY_TOKEN = "login_access_token";
    private static final String KEY_USER_ID = "login_user_id";
    private static final String KEY_NICK_NAME = "login_nick_name";
    private static final String KEY_AVATAR_URL = "login_avatar_url";
    private static final String KEY_DESCRIPTION = "login_description";

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PreferencesHelper.getDefaultPrefs(AppContext.getContext());
    }

    public synchronized boolean isLoggedIn() {
        return prefs().getString(KEY_TOKEN, null) != null;
    }

    /** The signed-in user's profile, null while signed out. */
    public synchronized UserInfo getUserInfo() {
        if (!isLoggedIn()) {
            return null;
        }
        SharedPreferences prefs = prefs();
        return new UserInfo(prefs.getString(KEY_USER_ID, null), prefs.getString(KEY_NICK_NAME, null),
                prefs.getString(KEY_AVATAR_URL, null), prefs.getString(KEY_DESCRIPTION, null));
    }

    /** The token of the signed-in user, null while signed out. */
    public synchronized AccessToken getAccessToken() {
        String token = prefs().getString(KEY_TOKEN, null);
        return token == null ? null : new AccessToken(token);
    }

    synchronized void setAccessToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public synchronized void setUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    public synchronized void setNickName(String nickName) {
        prefs().edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    public synchronized void setAvatarUrl(String avatarUrl) {
        prefs().edit().putString(KEY_AVATAR_URL, avatarUrl).apply();
    }

    synchronized void setDescription(String description) {
        prefs().edit().putString(KEY_DESCRIPTION, description).apply();
    }

    /** Forgets the user and the token. */
    synchronized void clear() {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_ID).remove(KEY_NICK_NAME).remove(KEY_AVATAR_URL)
                .remove(KEY_DESCRIPTION).apply();
    }

    public void log(String message) {
        Log.d("login", message);
    }
}
