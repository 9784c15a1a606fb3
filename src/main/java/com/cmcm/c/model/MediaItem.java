/*
 * Holds the type and URL of one media entry parsed from a JSON object; isImage checks whether the
 * type is exactly image.
 */
package com.cmcm.c.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaItem {
    private String type;
    private String url;

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isImage() {
        return "image".equals(this.type);
    }

    /**
     * Returns null for a null object; absent keys leave the field null rather than failing.
     */
    public static MediaItem parse(JSONObject object) {
        if (object != null) {
            try {
                MediaItem item = new MediaItem();
                item.setType(readString(object, "type"));
                item.setUrl(readString(object, "url"));
                return item;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    private static String readString(JSONObject obj, String key) throws JSONException {
        // The has check makes a missing key yield null instead of a JSONException from getString.
        return obj != null && !TextUtils.isEmpty(key) && obj.has(key) ? obj.getString(key) : null;
    }
}
