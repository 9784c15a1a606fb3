package com.cmcm.onews.model;

/**
 * Content-type codes in their hex text form ("0x01"), as items carry them.
 */
public class ScenarioIds extends HexFormatter {

    public static String getDefaultValue() {
        return toHexString(0);
    }

    /** "0x1000" or "1000" gives 4096. */
    public static int parseHex(String hex) {
        String s = hex.trim();
        if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        return Integer.parseInt(s, 16);
    }
}
