// Stand-in for the kinfoc analytics client: only its on/off switch, which the app's reports obey.
package com.cm.kinfoc;

public class KInfocClient {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
