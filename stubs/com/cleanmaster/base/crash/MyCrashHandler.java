// Stand-in for the crash handler: logs a caught throwable instead of uploading it.
package com.cleanmaster.base.crash;

import android.util.Log;

public class MyCrashHandler {
    private static final MyCrashHandler INSTANCE = new MyCrashHandler();

    public static MyCrashHandler getInstance() {
        return INSTANCE;
    }

    public void throwOne(Throwable throwable, boolean upload) {
        Log.e("MyCrashHandler", "caught", throwable);
    }
}
