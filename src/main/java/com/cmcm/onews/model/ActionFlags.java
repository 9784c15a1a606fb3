package com.cmcm.onews.model;

/**
 * Content types the app can show and the action flags of an item, in hex text form.
 */
public class ActionFlags extends HexFormatter {
    /** Every content type the app shows (see NewsSdk.openNews). */
    public static final String DEFAULT_CTYPE = "0x1f8f";

    public static String of(int flag) {
        return toHexString(flag);
    }

    public static String toFlagString(int flag) {
        return toHexString(flag);
    }
}
