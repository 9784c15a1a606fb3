package com.cmcm.onews;

/**
 * The application class named in the manifest.
 */
public class MainEntry extends AppContext {
    /** When the application started, in milliseconds. */
    public static long launchTime;

    @Override
    public void onCreate() {
        launchTime = System.currentTimeMillis();
        super.onCreate();
    }

    public static android.content.Context getAppContext() {
        return getContext();
    }
}
