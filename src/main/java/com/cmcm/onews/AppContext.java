package com.cmcm.onews;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.cmcm.config.ConfigManager;
import com.cmcm.onews.playback.ResumeTracker;
import com.cmcm.onews.service.ONewsService;
import com.cmcm.onews.service.ResumeCountReporter;
import com.cmcm.onews.util.BackgroundThread;
import com.facebook.applinks.AppLinkData;

/**
 * The application: holds the application context for code that has none at hand, and starts the
 * app's modules off the main thread.
 */
public class AppContext extends Application {
    /** Broadcast by the cloud-config SDK when new settings arrived. */
    static final String ACTION_CLOUD_CONFIG_UPDATE = "com.cmplay.activesdk.cloud_cfg.update";

    /** Set when the application is attached; tests without the application may set it themselves. */
    public static Context context;
    private static AppContext instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before any provider or onCreate runs, so the static getters work from the start.
        instance = this;
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BackgroundThread.post(new ModuleInitRunnable(this));
        ResumeTracker.getInstance().setListener(new ResumeCountReporter(this));
        BackgroundThread.post(new CloudConfigRunnable(this));
        BackgroundThread.post(new ConfigSyncRunnable(this));
        IntentFilter cloudConfigUpdate = new IntentFilter(ACTION_CLOUD_CONFIG_UPDATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The cloud-config SDK may broadcast from another app's process.
            registerReceiver(new ConfigUpdateReceiver(), cloudConfigUpdate, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new ConfigUpdateReceiver(), cloudConfigUpdate);
        }
        AppLinkData.fetchDeferredAppLinkData(this, new DeferredLinkHandler(this));
    }

    private static final OfflineManager offlineManager = new OfflineManager();

    public static OfflineManager getOfflineManager() {
        return offlineManager;
    }

    /** The bridge module's hooks into the app: the sign-in state comes from the login manager. */
    void initComponents(Context ctx) {
        ConfigManager.getInstance().setLoginConfig(new LoginInfoProvider(this));
    }

    /** The background news service starts last. */
    void startBackground() {
        ONewsService.start(this);
    }

    public static Context getContext() {
        return context;
    }

    public static AppContext get() {
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }
}
