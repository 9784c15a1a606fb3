package com.cmcm.onews.configmanger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's remote-configurable settings, kept in preferences.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private final SharedPreferences prefs;

    private ConfigManager(Context context) {
        prefs = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The channel codes of the tabs, ';'-separated; "" for the built-in list. */
    public String getScenarioIds() {
        return prefs.getString("scenario_ids", "");
    }

    /** The category config ids of the tabs, ','-separated; "" for none. */
    public String getCategoryIds() {
        return prefs.getString("category_ids", "");
    }

    public String getSearchHostUrl() {
        return prefs.getString("search_host_url", "");
    }

    /** The search words of the last search request. */
    public String getExtraParams() {
        return prefs.getString("extra_params", "");
    }

    public long getLastUpdateTime() {
        return prefs.getLong("last_update_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update_time", time).apply();
    }
}
