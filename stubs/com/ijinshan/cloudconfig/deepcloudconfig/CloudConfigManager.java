// Stand-in for the cloud config client (CloudConfigManager): there is no config server to fetch from, so this does nothing.
package com.ijinshan.cloudconfig.deepcloudconfig;

public class CloudConfigManager {
    private static final CloudConfigManager INSTANCE = new CloudConfigManager();

    public static CloudConfigManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }
}
