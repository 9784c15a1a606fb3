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

    /** The search history, a JSON array of {"search_key": ...}, newest first (NewsSearchActivity). */
    public String getSearchHistory() {
        return prefs.getString("search_history", "");
    }

    public void setSearchHistory(String history) {
        prefs.edit().putString("search_history", history).apply();
    }

    public long getLastUpdateTime() {
        return prefs.getLong("last_update_time", 0L);
    }

    public void setLastUpdateTime(long time) {
        prefs.edit().putLong("last_update_time", time).apply();
    }

    /** The state of the remote config, and the tag of the config last fetched; the language change resets both. */
    public void setStatus(int status) {
        prefs.edit().putInt("config_status", status).apply();
    }

    public void setTag(String tag) {
        prefs.edit().putString("config_tag", tag).apply();
    }

    /** How often the launcher was opened (MainActivity). */
    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        prefs.edit().putInt("launch_count", count).apply();
    }

    /** Whether the launcher shortcut was made (ShortcutRunnable). */
    public boolean isShortcutCreated() {
        return prefs.getBoolean("shortcut_created", false);
    }

    public void markShortcutCreated() {
        prefs.edit().putBoolean("shortcut_created", true).apply();
    }

    /** Whether the first, unconditional shortcut was made. */
    public boolean isFirstShortcutDone() {
        return prefs.getBoolean("first_shortcut_done", false);
    }

    public void markFirstShortcutDone() {
        prefs.edit().putBoolean("first_shortcut_done", true).apply();
    }

    /** A deep link arrived before the feed was up; the feed opens it (NewsActivity). */
    public boolean isDeeplinkPending() {
        return prefs.getBoolean("deeplink_pending", false);
    }

    public void setDeeplinkPending(boolean pending) {
        prefs.edit().putBoolean("deeplink_pending", pending).apply();
    }

    /** 0 once the feed has closed (NewsActivity.onDestroy). */
    public void setStartState(int state) {
        prefs.edit().putInt("start_state", state).apply();
    }

    /** The rate guide's "go" button was pressed (RateDialogCallback.onConfirm). */
    public boolean isGoClicked() {
        return prefs.getBoolean("go_clicked", false);
    }

    public void setRated() {
        prefs.edit().putBoolean("go_clicked", true).apply();
    }

    /** The rate guide was cancelled, and when (RateDialogCallback.onCancel). */
    public boolean isNoClicked() {
        return prefs.getBoolean("no_clicked", false);
    }

    public void setRateCancelled() {
        prefs.edit().putBoolean("no_clicked", true).apply();
    }

    public long getNoClickTime() {
        return prefs.getLong("no_click_time", 0L);
    }

    public void setLastRateTime(long time) {
        prefs.edit().putLong("no_click_time", time).apply();
    }

    /** A prompt the feed still owes its settings tab (cleared when the 2G prompt is accepted). */
    public boolean isNotifyPending() {
        return prefs.getBoolean("notify_pending", false);
    }

    public void clearNotifyPending() {
        prefs.edit().putBoolean("notify_pending", false).apply();
    }

    /** False once the dislike guide has been shown. */
    public void setDislikeGuideShown(boolean due) {
        prefs.edit().putBoolean("dislike_guide", due).apply();
    }

    /** The add-channel popup of the home tab shows once. */
    public boolean isAddChannelPopupShown() {
        return prefs.getBoolean("add_channel_popup_shown", false);
    }

    public void onAddChannelPopupShown() {
        prefs.edit().putBoolean("add_channel_popup_shown", true).apply();
    }

    /** The user's channel order from the editor, as scenario codes "3;7;1" (read by getScenarioIds). */
    public void setEditedTabs(String scenarioIds, boolean edited) {
        prefs.edit().putString("scenario_ids", scenarioIds).putBoolean("tabs_edited", edited).apply();
    }

    /** The editor saved a new channel order that the home tab has not taken yet. */
    public boolean isTabsEdited() {
        return prefs.getBoolean("tabs_edited", false);
    }

    public String getUiConfig() {
        return getScenarioIds();
    }

    /** The update label of this version was tapped (settings). */
    public boolean isVersionClicked(long versionCode) {
        return prefs.getLong("version_clicked", 0L) == versionCode;
    }

    /** When the update prompt was last answered (UpdateDialog). */
    public void saveUpdateTime(long time) {
        prefs.edit().putLong("update_time", time).apply();
    }
}
