/*
 * Holds a push notification's fields parsed from JSON and classifies its open mode. fromJson is
 * the shown way to fill it. The three is* checks compare openMode against "0", "1" and "2",
 * ignoring case, so at most one of them can be true.
 */
package com.cmcm.onews.model.link;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushInfo {
    private String backgroundIconUrl;
    private String description;
    private String iconUrl;
    private String openMode;
    private String openParam;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBackgroundIconUrl(String backgroundIconUrl) {
        this.backgroundIconUrl = backgroundIconUrl;
    }

    public String getOpenParam() {
        return this.openParam;
    }

    public void setOpenParam(String openParam) {
        this.openParam = openParam;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. It also returns
     * null for a payload lacking iconUrl or openMode, because those two use getString, which
     * throws. The other keys use optString and default to an empty string.
     */
    public static PushInfo fromJson(String json) {
        PushInfo pushInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                PushInfo parsed = new PushInfo();
                JSONObject jsonObject = new JSONObject(json);
                parsed.setTitle(jsonObject.optString("title"));
                parsed.setDescription(jsonObject.optString("description"));
                parsed.setIconUrl(jsonObject.getString("iconUrl"));
                parsed.setBackgroundIconUrl(jsonObject.optString("backgooundIconUrl"));
                parsed.setOpenParam(jsonObject.optString("openParam"));
                parsed.setOpenMode(jsonObject.getString("openMode"));
                // The result is assigned only after every field is set, so a failure part way
                // never returns a half-filled object.
                pushInfo = parsed;
            } catch (JSONException e) {
            }
        }
        return pushInfo;
    }

    public boolean isMarket() {
        return "0".equalsIgnoreCase(this.openMode);
    }

    public boolean isNewsPage() {
        return "1".equalsIgnoreCase(this.openMode);
    }

    public boolean isBrowser() {
        return "2".equalsIgnoreCase(this.openMode);
    }
}
