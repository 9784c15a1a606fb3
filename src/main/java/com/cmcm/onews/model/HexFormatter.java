/*
 * Formats an int as 0x plus lowercase hex, padding a single digit: 5 gives 0x05, 255 gives 0xff.
 */
package com.cmcm.onews.model;

public class HexFormatter {

    public static String toHexString(int data) {
        String hexStr = Integer.toHexString(data);
        if(hexStr.length() == 1) {
            return String.format("0x0%s", hexStr);
        }
        return String.format("0x%s", hexStr);
    }

}
