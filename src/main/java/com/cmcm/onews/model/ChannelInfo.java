/*
 * Holds one channel's id, name, icon, description and action, filled from one of two JSON layouts
 * and written back by toJson. Both parsers fill this same instance and return it, or null on
 * failure, so the return value tells whether parsing worked.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {
    private String id;// channel id
    private String name;// 频道名称

    private String icon;
    private String desc;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public ChannelInfo fromJson(String channelJson) {
        // An empty string or the literal text null, in any letter case, returns null without
        // touching the fields; only id is required, and the other keys default to empty strings.
        if (!TextUtils.isEmpty(channelJson) && !"null".equalsIgnoreCase(channelJson)) {
            try {
                JSONObject obj = new JSONObject(channelJson);
                id = obj.getString("id");
                name = obj.optString("name");
                icon = obj.optString("icon");
                desc = obj.optString("desc");
                action = obj.optString("action");
                return this;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public ChannelInfo fromOpencmsJson(String channelJson) {
        try {
            JSONObject obj = new JSONObject(channelJson);
            // Every opencms key except desc is required; a missing one returns null, but keys read
            // before it have already overwritten this instance, and action is never set here.
            id = obj.getString("opencms_id");
            name = obj.getString("opencms_name");
            icon = obj.getString("opencms_icon");
            desc = obj.optString("opencms_desc");
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // JSONObject.put removes a key given null, so unset fields are left out; fromJson
            // needs id, so output with a null id parses back to null.
            obj.put("id", id);
            obj.put("name", name);
            obj.put("icon", icon);
            obj.put("desc", desc);
            obj.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
