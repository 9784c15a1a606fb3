/*
 * Lazily started, process-wide handler thread at default priority, used to run work off the
 * calling thread. Every public method takes the class lock, starts the thread on first use, and
 * then uses the one shared Handler bound to its looper.
 */
package com.cmcm.onews.util;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {

    private static BackgroundThread instance;
    private static Handler handler;

    public BackgroundThread() {
        super("BackgroundThread", android.os.Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Callers must hold the class lock, because the check-then-create has no guard of its own.
     * getLooper waits until the started thread has its looper, so the handler is usable when this
     * returns.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return handler;
        }
    }

    public static void post(Runnable runnable) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * Removing callbacks also starts the thread if it was never used before.
     */
    public static void removeCallbacks(Runnable runnable) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler.removeCallbacks(runnable);
        }
    }

}
