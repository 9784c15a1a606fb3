package com.cmcm.onews.util;

import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug switches; all off in this build.
 */
public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();
    private boolean enabled;

    public static void init() {
        INSTANCE.enabled = false;
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Items put before every news list while debugging: a new, empty list each call. */
    public List<NewsItem> getDebugItems() {
        return new ArrayList<NewsItem>();
    }
}
