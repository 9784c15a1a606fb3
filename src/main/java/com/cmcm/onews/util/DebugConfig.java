package com.cmcm.onews.util;

import com.cmcm.onews.AppContext;
import com.cmcm.onews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug switches, kept in NewsPreferences. "Enabled" is the debug flag that eight taps on the
 * Me tab's version row set; the others are turned on and off in NewsDebugSettingActivity.
 */
public class DebugConfig {
    public static final String OPEN = "news_debug_open";
    public static final String DEBUG = "news_debug_debug";
    public static final String DEBUG_MODE = "news_debug_mode";
    public static final String SHOW_CONTENT_ID = "news_debug_show_content_id";
    public static final String SHOW_DEBUG_ENTRY = "news_debug_show_entry";
    public static final String SHOW_TRACE = "news_debug_show_trace";
    public static final String TRANSLATE = "news_debug_translate";
    public static final String WEB_DEBUG = "news_debug_web";
    public static final String FONT_DEBUG = "news_debug_font";
    public static final String DETAIL_STYLE_DEBUG = "news_debug_detail_style";

    private static final DebugConfig INSTANCE = new DebugConfig();

    /** Reads the preferences file once off the main thread, at start-up. */
    public static void init() {
        preferences();
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    private static NewsPreferences preferences() {
        return NewsPreferences.getInstance(AppContext.getContext());
    }

    public boolean get(String key) {
        return preferences().getBoolean(key, false);
    }

    public void set(String key, boolean on) {
        preferences().putBoolean(key, on);
    }

    public boolean isEnabled() {
        return preferences().isDebug();
    }

    public boolean isOpen() {
        return get(OPEN);
    }

    public boolean isDebug() {
        return get(DEBUG);
    }

    public boolean isDebugMode() {
        return get(DEBUG_MODE);
    }

    public boolean isShowContentId() {
        return get(SHOW_CONTENT_ID);
    }

    public boolean isShowDebugEntry() {
        return get(SHOW_DEBUG_ENTRY);
    }

    public boolean isShowTrace() {
        return get(SHOW_TRACE);
    }

    public boolean isTranslateEnabled() {
        return get(TRANSLATE);
    }

    public boolean isWebDebugEnabled() {
        return get(WEB_DEBUG);
    }

    public boolean isFontDebug() {
        return get(FONT_DEBUG);
    }

    public boolean isDetailStyleDebugEnabled() {
        return get(DETAIL_STYLE_DEBUG);
    }

    /** Items put before every news list while debugging: a new, empty list each call. */
    public List<NewsItem> getDebugItems() {
        return new ArrayList<NewsItem>();
    }
}
