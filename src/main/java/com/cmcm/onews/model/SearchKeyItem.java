package com.cmcm.onews.model;

/**
 * One row of the search history: type 1 is a stored search key, type 2 the "delete all" row.
 */
public class SearchKeyItem {
    public final int type;
    public final String key;

    public SearchKeyItem(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
