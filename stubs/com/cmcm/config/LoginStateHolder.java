// Stand-in for the bridge module's sign-in watcher: reads the state from ConfigManager; ad video autoplay stays off.
package com.cmcm.config;

import android.content.Context;

public class LoginStateHolder {
    private static final LoginStateHolder INSTANCE = new LoginStateHolder();

    public static LoginStateHolder getInstance(Context context) {
        return INSTANCE;
    }

    public void start() {
    }

    public boolean isLoggedIn() {
        return ConfigManager.getInstance().getLoginConfig().isLoggedIn();
    }

    public boolean isAutoplay() {
        return false;
    }
}
