/*
 * Adapter that answers CloudConfigSource lookups by passing each typed read to
 * DeepCloudConfigReader with the same id, module, key and default value.
 */
package com.cmcm.onews;

import com.cmcm.bridge.api.CloudConfigSource;

class CloudConfigValueProvider implements CloudConfigSource {
    final AppContext appContext;

    CloudConfigValueProvider(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // com.cmcm.bridge.api.CloudConfigSource
    public boolean getBoolean(Integer id, String module, String key, boolean defaultValue) {
        return com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigReader.getBoolean(id, module, key, defaultValue);
    }

    @Override // com.cmcm.bridge.api.CloudConfigSource
    public int getInt(Integer id, String module, String key, int defaultValue) {
        return com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfigReader.getInt(id, module, key, defaultValue);
    }
}
