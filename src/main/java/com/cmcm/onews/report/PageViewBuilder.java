/*
 * Builds a PageViewBuilder record of an action code and a content id string.
 */
package com.cmcm.onews.report;

public class PageViewBuilder extends BaseReport<PageViewBuilder> {

    public PageViewBuilder setAction(int value) {
        return set("action", value);
    }

    public PageViewBuilder setContentId(String value) {
        return set("contentId", value);
    }
}
