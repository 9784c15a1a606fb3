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

    /** A web page item (content type 0x08): shown with the original page's address bar. */
    public static boolean isWebNews(NewsItem item) {
        return item != null && toHexString(0x08).equals(item.getCType());
    }

    /** A link item (content type 0x40000): shown with the address bar only. */
    public static boolean isUrlNews(NewsItem item) {
        return item != null && toHexString(0x40000).equals(item.getCType());
    }

    /** An item shown from its own page, whose text size cannot be changed. */
    public static boolean isFixedStyle(NewsItem item) {
        return item != null && item.isCustomWebView();
    }
}
