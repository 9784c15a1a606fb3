/*
 * Builds a FacebookReport record of a link and an int action; ACTION_CLICK is the named code 1.
 */
package com.cmcm.onews.report;

public class FacebookReport extends BaseReport<FacebookReport> {
    public static final int ACTION_CLICK = 1;

    public FacebookReport setLink(String value) {
        return set("link", value);
    }

    public FacebookReport setAction(int value) {
        return set("action", value);
    }
}
