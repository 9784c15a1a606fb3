package com.cmcm.onews.util.push;

/**
 * The two push channels a notification can come through (PushClickReport's push type).
 */
public class PushConstants {
    public static final byte CHANNEL_PRIMARY = 1;
    public static final byte CHANNEL_SECONDARY = 2;
}
