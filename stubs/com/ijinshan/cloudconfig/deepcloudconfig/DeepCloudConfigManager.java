// Stand-in for the cloud config client (DeepCloudConfigManager): there is no config server to fetch from, so this does nothing.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class DeepCloudConfigManager {
    private static final DeepCloudConfigManager INSTANCE = new DeepCloudConfigManager();

    public static DeepCloudConfigManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void reload() {
    }
}
