/*
 * Builds a DetailReport record, the widest builder here: content, news and position data, ad
 * action and URL, scene, target and more, each under its own field and sent as text in first-set
 * order.
 */
package com.cmcm.onews.report;

public class DetailReport extends BaseReport<DetailReport> {
    public static final int AD_ACTION_SHOW = 1;
    public static final int AD_ACTION_CLICK = 2;

    public DetailReport setAction(int value) {
        return set("action", value);
    }

    /**
     * Both `setActionType` overloads write the same actionType field, so a string call and an int
     * call overwrite each other; the last one wins.
     */
    public DetailReport setActionType(String value) {
        return set("actionType", value);
    }

    public DetailReport setActionType(int value) {
        return set("actionType", value);
    }

    public DetailReport setAdAction(int value) {
        return set("adAction", value);
    }

    /**
     * A null URL is stored as the text null, not left out of the request.
     */
    public DetailReport setAdUrl(String value) {
        return set("adUrl", value);
    }

    public DetailReport setContentId(String value) {
        return set("contentId", value);
    }

    public DetailReport setExtra(String value) {
        return set("extra", value);
    }

    public DetailReport setFrom(int value) {
        return set("from", value);
    }

    public DetailReport setNewsId(String value) {
        return set("newsId", value);
    }

    public DetailReport setPackageName(String value) {
        return set("packageName", value);
    }

    public DetailReport setPosition(int value) {
        return set("position", value);
    }

    public DetailReport setRelatedPosition(int value) {
        return set("relatedPosition", value);
    }

    public DetailReport setScene(int value) {
        return set("scene", value);
    }

    public DetailReport setTarget(int value) {
        return set("target", value);
    }

    public DetailReport setType(int value) {
        return set("type", value);
    }

    public DetailReport setUrl(String value) {
        return set("url", value);
    }
}
