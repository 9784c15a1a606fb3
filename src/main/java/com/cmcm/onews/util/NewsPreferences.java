/*
 * Singleton wrapper around one private SharedPreferences file, named after the package plus
 * _sdk_preferences, that holds the news SDK's settings and cached values. Typed get and put
 * helpers sit under named accessors, and each accessor fixes a key and a default. Every write
 * opens an editor, sets one value and hands it to EditorCommitter. Some keys are built per
 * channel, per category or per locale, so one accessor can reach different entries depending on
 * its argument or the current SDK language.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.event.AdTracker;

public final class NewsPreferences {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NewsPreferences instance = null;

    private String preferencesName = null;
    private SharedPreferences preferences = null;

    private NewsPreferences(Context context) {
        // The file name comes from the passed context's package, but the preferences object is
        // opened on NewsSdk's context.
        preferencesName = new String(context.getPackageName() + "_sdk_preferences");
        preferences = NewsSdk.INSTAMCE.getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static NewsPreferences getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context matters; later calls return the existing instance
            // whatever their argument.
            instance = new NewsPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // Each put commits just its one key through EditorCommitter, so several writes in a row
        // each use their own editor.
        EditorCommitter.commit(editor);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        EditorCommitter.commit(editor);
    }

    /**
     * Takes a boxed Long that putLong unboxes; the callers below wrap their values with
     * Long.valueOf.
     */
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        EditorCommitter.commit(editor);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        EditorCommitter.commit(editor);
    }

    /**
     * Images are shown by default until the user turns them off.
     */
    public boolean isShowImage() {
        return getBoolean("news_item_showimg", true);
    }

    /**
     * Besides storing the flag, this resets AdTracker.
     */
    public void setShowImage(boolean showimg) {
        putBoolean("news_item_showimg", showimg);
        // The screens are told, so the lists show or hide their pictures at once.
        AdTracker.reset();
    }

    /**
     * Wi-Fi-only download defaults to on.
     */
    public boolean isWifiDownload() {
        return getBoolean("news_item_wifi_download", true);
    }

    public void setWifiDownload(boolean wifiDownload) {
        putBoolean("news_item_wifi_download", wifiDownload);
    }

    /**
     * Nothing in this class writes false to the debug key, so once enabled it stays on.
     */
    public void enableDebug() {
        putBoolean("news_debug_setting", true);
    }

    public boolean isDebug() {
        return getBoolean("news_debug_setting", false);
    }

    public void setSelectFont(int font) {
        putInt("news_select_font", font);
    }

    /**
     * The selected font defaults to 2 when none has been stored.
     */
    public int getSelectFont() {
        return getInt("news_select_font", 2);
    }

    public void setSmallStyleDebug(String style) {
        putString("news_style_small_debug", style);
    }

    /**
     * Each of the four style debug strings defaults to empty when unset.
     */
    public String getSmallStyleDebug() {
        return getString("news_style_small_debug", "");
    }

    public void setNormalStyleDebug(String style) {
        putString("news_style_normal_debug", style);
    }

    public String getNormalStyleDebug() {
        return getString("news_style_normal_debug", "");
    }

    public void setLargeStyleDebug(String style) {
        putString("news_style_large_debug", style);
    }

    public String getLargeStyleDebug() {
        return getString("news_style_large_debug", "");
    }

    public void setXLargeStyleDebug(String style) {
        putString("news_style_x_large_debug", style);
    }

    public String getXLargeStyleDebug() {
        return getString("news_style_x_large_debug", "");
    }

    public void setDetailLoadStep(String step) {
        putString("news_detail_load_step", step);
    }

    public String getDetailLoadStep() {
        return getString("news_detail_load_step", "");
    }

    /**
     * The category is appended to the key with no separator; for example, category 5 stores under
     * news_sending_direct_page_index5.
     */
    public void setSendingDirectPageIndex(String category, String index) {
        putString("news_sending_direct_page_index" + category, index);
    }

    public String getSendingDirectPageIndex(String category) {
        return getString("news_sending_direct_page_index" + category, "");
    }

    public void setRecentLocation(String location) {
        putString("news_recent_location", location);
    }

    /**
     * The location getters default to null, unlike most string getters here, which default to
     * empty.
     */
    public String getRecentLocation() {
        return getString("news_recent_location", (String) null);
    }

    public void setUnchangeLocation(String location) {
        putString("news_unchange_location", location);
    }

    public String getUnchangeLocation() {
        return getString("news_unchange_location", (String) null);
    }

    /**
     * Keyed by AppUtils.getLocale, so each language keeps its own list; with no language set, the
     * key ends in en_US.
     */
    public void setAllLocation(String location) {
        putString("news_all_location" + AppUtils.getLocale(), location);
    }

    public String getAllLocation() {
        return getString("news_all_location" + AppUtils.getLocale(), (String) null);
    }

    /**
     * Both update timestamps are stored per locale and read back as -1 when never written for the
     * current language.
     */
    public void setCitiesUpdateTimestamp(long timestamp) {
        putLong("news_cities_update_timestamp" + AppUtils.getLocale(), Long.valueOf(timestamp));
    }

    public long getCitiesUpdateTimestamp() {
        return getLong("news_cities_update_timestamp" + AppUtils.getLocale(), -1);
    }

    public void setLastUpdateTimestamp(long timestamp) {
        putLong("news_last_update_timestamp" + AppUtils.getLocale(), Long.valueOf(timestamp));
    }

    public long getLastUpdateTimestamp() {
        return getLong("news_last_update_timestamp" + AppUtils.getLocale(), -1);
    }

    public void setCategoryCloud(String list) {
        putString("news_category_cloud", list);
    }

    public String getCategoryCloud() {
        return getString("news_category_cloud", "");
    }

    public void setCategoryCloudRequestTime(long time) {
        putLong("news_category_cloud_request_time", Long.valueOf(time));
    }

    /**
     * An unset category request time reads as 0.
     */
    public long getCategoryCloudRequestTime() {
        return getLong("news_category_cloud_request_time", 0);
    }

    public void setCurrentCategoryIsCloud(boolean value) {
        putBoolean("current_used_category_is_cloud", value);
    }

    public boolean isCurrentCategoryIsCloud() {
        return getBoolean("current_used_category_is_cloud", false);
    }

    /**
     * Two separate keys: news_city_not_show_gps_dialog can only be set to true here, while
     * news_city_is_show_gps_dialog takes either value. Both default to false.
     */
    public void setCityNotShowGpsDialog() {
        putBoolean("news_city_not_show_gps_dialog", true);
    }

    public boolean isCityNotShowGpsDialog() {
        return getBoolean("news_city_not_show_gps_dialog", false);
    }

    public void setCityShowGpsDialog(boolean value) {
        putBoolean("news_city_is_show_gps_dialog", value);
    }

    public boolean isCityShowGpsDialog() {
        return getBoolean("news_city_is_show_gps_dialog", false);
    }

    /**
     * Divider id and time are kept per channel; for example, channel 3 uses news_divider_id_3 and
     * news_divider_time_3. Their defaults are empty and 0.
     */
    public String getDividerId(int channelid) {
        return getString("news_divider_id_" + String.valueOf(channelid), "");
    }

    public void setDividerId(int channelid, String data) {
        putString("news_divider_id_" + String.valueOf(channelid), data);
    }

    public void setDividerTime(int channelid, long time) {
        putLong("news_divider_time_" + String.valueOf(channelid), Long.valueOf(time));
    }

    public long getDividerTime(int channelid) {
        return getLong("news_divider_time_" + String.valueOf(channelid), 0);
    }

    /**
     * The notification setting defaults to off.
     */
    public boolean isSettingNotification() {
        return getBoolean("news_setting_notification", false);
    }

    public void setSettingNotification(boolean value) {
        putBoolean("news_setting_notification", value);
    }

    /**
     * The instaview detail flag defaults to false.
     */
    public boolean isDetailOpenInstaview() {
        return getBoolean("detail_open_instaview_gui", false);
    }

    public void setDetailOpenInstaview(boolean value) {
        putBoolean("detail_open_instaview_gui", value);
    }
}
