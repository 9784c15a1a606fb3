/*
 * Builds an ActionReport record; `action` and `setAction` both write the action field, so the
 * later call wins.
 */
package com.cmcm.onews.report;

public class ActionReport extends BaseReport<ActionReport> {

    public ActionReport contentId(String value) {
        return set("contentId", value);
    }

    public ActionReport setSource(byte value) {
        return set("source", value);
    }

    public ActionReport action(int value) {
        return set("action", value);
    }

    public ActionReport setAction(byte value) {
        return set("action", value);
    }
}
