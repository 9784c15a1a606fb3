// Stand-in for the bridge module's sign-in state interface, which the app implements from its login manager.
package com.cmcm.config;

public interface LoginConfig {
    boolean isLoggedIn();

    String getNickname();

    String getAvatarUrl();

    String getAccessToken();

    String getUserId();
}
