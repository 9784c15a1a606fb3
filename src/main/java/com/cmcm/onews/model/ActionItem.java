/*
 * Holds an action entry's id, action, url and title, read from a JSON object.
 */
package com.cmcm.onews.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionItem {
    private String id;
    private String action;
    private String url;
    private String title;
    public ActionItem(JSONObject jobj) {
        if (jobj != null) {
            try {
                // Every key is required and read in this order; the first missing one stops
                // parsing and leaves that field and the later ones null, as a null object leaves
                // all four.
                id = jobj.getString("id");
                action = jobj.getString("action");
                url = jobj.getString("url");
                title = jobj.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public String getId() {
        return id;
    }
    public String getAction() {
        return action;
    }
    public String getUrl() {
        return url;
    }
}
