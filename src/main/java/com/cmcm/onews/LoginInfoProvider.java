/*
 * Gives login state and user details to LoginConfig callers by reading LoginManager on every call,
 * with nothing cached. Each profile getter returns null when there is no user info or token.
 */
package com.cmcm.onews;

import com.cmcm.config.LoginConfig;
import com.cmcm.login.AccessToken;
import com.cmcm.login.LoginManager;
import com.cmcm.login.UserInfo;
import com.cmcm.onews.util.NetworkUtil;

class LoginInfoProvider implements LoginConfig {
    final AppContext appContext;

    LoginInfoProvider(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // com.cmcm.config.LoginConfig
    public boolean isLoggedIn() {
        // With no network connection, false is returned without asking LoginManager, even if a
        // session exists.
        if (!NetworkUtil.isConnected()) {
            return false;
        }
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override // com.cmcm.config.LoginConfig
    public String getNickname() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getNickName();
        }
        return null;
    }

    @Override // com.cmcm.config.LoginConfig
    public String getAvatarUrl() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getAvatarUrl();
        }
        return null;
    }

    @Override // com.cmcm.config.LoginConfig
    public String getAccessToken() {
        // Returns the token's string value, or null when there is no token.
        AccessToken accessToken = LoginManager.getInstance().getAccessToken();
        if (accessToken != null) {
            return accessToken.getValue();
        }
        return null;
    }

    @Override // com.cmcm.config.LoginConfig
    public String getUserId() {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        return null;
    }
}
