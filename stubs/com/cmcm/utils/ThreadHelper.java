// Stand-in for the ad SDK's thread helper: runs a task on the main thread.
package com.cmcm.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {

    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
