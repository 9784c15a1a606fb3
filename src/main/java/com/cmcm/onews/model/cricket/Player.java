/*
 * Wraps one player's JSON. Name, avatar and id are copied directly, and the "stats" value, read as
 * JSON text, is parsed into a PlayerStats.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import org.json.JSONObject;

public class Player {
    private String avatar;
    private String blank;
    private String id;
    private String name;
    private PlayerStats stats;

    public String getName() {
        return this.name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public PlayerStats getStats() {
        return this.stats;
    }

    public String getId() {
        return this.id;
    }

    public Player(JSONObject json) {
        if (json != null) {
            try {
                this.blank = "";
                this.name = json.optString("name");
                this.avatar = json.optString("avatar");
                // Stats are parsed before id is read, so a malformed stats string leaves id null
                // as well as stats.
                String temp = json.optString("stats");
                if (!TextUtils.isEmpty(temp)) {
                    this.stats = new PlayerStats(new JSONObject(temp));
                }
                this.id = json.optString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
