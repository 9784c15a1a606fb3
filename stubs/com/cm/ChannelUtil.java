// Stand-in for the build's channel id: this build is the Google Play one (200000).
package com.cm;

public class ChannelUtil {
    private static final int GOOGLE_PLAY = 200000;

    public static int getChannelId() {
        return GOOGLE_PLAY;
    }

    public static int getChannel() {
        return GOOGLE_PLAY;
    }
}
