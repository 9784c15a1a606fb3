package com.cmcm.remoteconfig;

import com.cmcm.onews.AppContext;

/**
 * What the app takes from cloud config at launch (ModuleInitRunnable): the push messages it carries.
 */
public class RemoteConfigBootstrap {
    public static void start() {
        PushMessageDispatcher.getInstance(AppContext.getContext()).register();
    }
}
