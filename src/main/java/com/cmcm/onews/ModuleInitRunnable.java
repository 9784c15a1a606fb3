/*
 * Runnable that starts several modules in a fixed order: remote config, notifications, component
 * setup on the app context, push registration, the cast section callback, the login state holder,
 * and last the background start on the same AppContext.
 */
package com.cmcm.onews;

import com.cmcm.config.LoginStateHolder;
import com.cmcm.notification.NotificationManager;
import com.cmcm.onews.util.PushRegistrar;
import com.cmcm.remoteconfig.CastSectionManager;
import com.cmcm.remoteconfig.RemoteConfigBootstrap;

class ModuleInitRunnable implements Runnable {
    final AppContext appContext;

    ModuleInitRunnable(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override // java.lang.Runnable
    public void run() {
        RemoteConfigBootstrap.start();
        NotificationManager.getInstance().start();
        this.appContext.initComponents(MainEntry.getContext());
        PushRegistrar.getInstance().registerPush();
        CastSectionManager.getInstance().registerCallback();
        LoginStateHolder.getInstance(AppContext.context).start();
        this.appContext.startBackground();
    }
}
