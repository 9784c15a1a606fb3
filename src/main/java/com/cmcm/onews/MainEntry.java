/*
 * Runs first at application start: it records the launch time, has the config provider created,
 * records this process's name, sets up storage and configures the news SDK (network, language and
 * the app's handlers), and only then lets AppContext start the modules. Each step depends on the
 * ones before it.
 */
package com.cmcm.onews;

import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Process;

import com.cmcm.onews.bitmapcache.StorageUtil;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.configmanger.ConfigProvider;
import com.cmcm.onews.service.ProcessHelper;

/**
 * The application class named in the manifest: sets up the news SDK (context, host, language and
 * the app's callbacks) before AppContext starts the modules.
 */
public class MainEntry extends AppContext {
    /** When the application started, in milliseconds. */
    public static long launchTime;

    @Override
    public void onCreate() {
        launchTime = System.currentTimeMillis();
        // ConfigProvider must mark its process before ConfigPreferences is first built (see its onCreate).
        ContentProviderClient config = getContentResolver().acquireContentProviderClient(ConfigProvider.CONTENT_URI);
        // The client is acquired only to get the provider created, so it is released at once; a
        // null client (no provider found) is skipped.
        if (config != null) {
            config.release();
        }
        ProcessHelper.setProcessName(currentProcessName());
        StorageUtil.init(this, "news");
        NewsSdk.INSTAMCE.initNet(this).setConfigurator(new StatsReporter()).setKinfocEnabled(true);
        // The language comes from the stored locale, read through ConfigPreferences once the
        // provider step above has run.
        NewsSdk.INSTAMCE.setLanguage(ConfigPreferences.getInstance(this).loadLocale(this).getLocaleTag());
        NewsSdk.INSTAMCE.setExtraHandler(new ObserverStub(this));
        NewsSdk.INSTAMCE.setErrorListener(new PushNotifier(this));
        NewsSdk.INSTAMCE.setClickInterceptor(new ScenarioNavigator(this));
        NewsSdk.INSTAMCE.setContextCallback(new NewsActivityCallback(this));
        NewsSdk.INSTAMCE.setIntentFactory(new NewsIntentFactory(this));
        NewsSdk.INSTAMCE.setHostProvider(new SearchKeyProvider(this));
        NewsSdk.INSTAMCE.setResultListener(new StatsDelegate(this));
        // Called last, so the background runnables that AppContext posts find the SDK already
        // configured.
        super.onCreate();
    }

    /**
     * Finds the process name by matching this pid among the running processes; if the service or
     * its list is null, or no entry matches, it falls back to the package name, which is the main
     * process's name by default.
     */
    private String currentProcessName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return getPackageName();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
