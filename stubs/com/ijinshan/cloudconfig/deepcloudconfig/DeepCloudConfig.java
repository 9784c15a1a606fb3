// Stand-in for the cloud config client (DeepCloudConfig): there is no config server to fetch from, so this does nothing.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class DeepCloudConfig {
    private static final DeepCloudConfig INSTANCE = new DeepCloudConfig();

    public static DeepCloudConfig getInstance() {
        return INSTANCE;
    }

    public void update() {
    }
}
