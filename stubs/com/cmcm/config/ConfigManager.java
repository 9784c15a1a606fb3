// Stand-in for the bridge module's config holder: the app's sign-in state (signed out until the app installs its LoginConfig).
package com.cmcm.config;

public class ConfigManager {
    private static final LoginConfig SIGNED_OUT = new LoginConfig() {
        public boolean isLoggedIn() {
            return false;
        }

        public String getNickname() {
            return null;
        }

        public String getAvatarUrl() {
            return null;
        }

        public String getAccessToken() {
            return null;
        }

        public String getUserId() {
            return null;
        }
    };
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile LoginConfig loginConfig = SIGNED_OUT;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void setLoginConfig(LoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public ConfigManager getConfig() {
        return this;
    }

    /** No icon is configured for official comments, so the card keeps its default one. */
    public String getIconUrl() {
        return null;
    }
}
