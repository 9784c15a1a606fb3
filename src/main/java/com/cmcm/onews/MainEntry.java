package com.cmcm.onews;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.cmcm.onews.bitmapcache.StorageUtil;
import com.cmcm.onews.service.ProcessHelper;

/**
 * The application class named in the manifest: marks the process and the cache folder before
 * AppContext starts the modules.
 */
public class MainEntry extends AppContext {
    /** When the application started, in milliseconds. */
    public static long launchTime;

    @Override
    public void onCreate() {
        launchTime = System.currentTimeMillis();
        ProcessHelper.setProcessName(currentProcessName());
        StorageUtil.init(this, "news");
        super.onCreate();
    }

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
