package com.cmcm.onews.util;

/**
 * How the system crop screen hands back a picture.
 */
public class CropUtils {
    /**
     * The crop is written to a file: a bitmap in the result's extras is capped by the size of a
     * Binder transaction.
     */
    public static boolean isCropToFile() {
        return true;
    }
}
