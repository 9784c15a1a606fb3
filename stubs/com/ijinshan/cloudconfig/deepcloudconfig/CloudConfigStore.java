// Stand-in for the cloud config store: holds no fetched configs.
package com.ijinshan.cloudconfig.deepcloudconfig;

import java.util.Collections;
import java.util.List;

public class CloudConfigStore {
    private static final CloudConfigStore INSTANCE = new CloudConfigStore();

    public static CloudConfigStore getInstance() {
        return INSTANCE;
    }

    public List<ConfigInfo> getConfigs(int function, String section) {
        return Collections.emptyList();
    }
}
