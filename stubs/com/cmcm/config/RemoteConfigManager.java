// Stand-in for the bridge module's comment config: the comment refresh interval from AppConfig.
package com.cmcm.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public AppConfig.Interval getCommentConfig() {
        return new AppConfig.Interval(AppConfig.getInstance().getCommentRefreshSeconds());
    }
}
