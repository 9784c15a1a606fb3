package com.cmcm.remoteconfig;

import com.cmcm.config.AppConfig;

/**
 * Shared entry point that hooks the cast-section cloud settings into AppConfig when
 * registerCallback is called.
 */
public class CastSectionManager {

    CastSectionManager() {
    }

    public static CastSectionManager getInstance() {
        return InstanceHolder.instance;
    }

    public void registerCallback() {
        AppConfig.getInstance().register(new CastSectionConfigImpl());
    }
}
