// Stand-in for Facebook App Events: app activation is counted by Facebook's servers, which can't be reached; nothing is sent.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
