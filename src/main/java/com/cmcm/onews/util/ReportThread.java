/*
 * Same lazy handler-thread pattern as BackgroundThread, but named ReportThread, run at background
 * priority, and offering only post and postDelayed.
 */
package com.cmcm.onews.util;

import android.os.Handler;
import android.os.HandlerThread;

public class ReportThread extends HandlerThread {

    private static ReportThread instance;
    private static Handler handler;

    public ReportThread() {
        super("ReportThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Must run under the class lock, as post and postDelayed do; the thread starts with the first
     * posted task.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new ReportThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable runnable) {
        synchronized (ReportThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        synchronized (ReportThread.class) {
            ensureStarted();
            handler.postDelayed(runnable, delay);
        }
    }
}
