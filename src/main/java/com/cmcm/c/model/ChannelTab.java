/*
 * Holds one channel tab and builds a list of tabs from a JSON array of objects with id, display
 * name, icon and visible fields.
 */
package com.cmcm.c.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelTab {
    private String id;
    private String displayName;
    private boolean visible;
    private String icon;

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return this.id;
    }

    public void setDisplayName(String displayName){
        this.displayName = displayName;
    }

    public String getDisplayName(){
        return this.displayName;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public boolean isVisible(){
        return this.visible;
    }

    public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getIcon() {
    return icon;
  }

    /**
     * Returns an empty list for null or empty input; on malformed JSON or a non-object element,
     * the exception is caught and the tabs read before it are returned.
     */
    public static List parseList(String data) {
        List tabList = new ArrayList();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray array = new JSONArray(data);
                if (array != null) {
                    JSONObject obj;
                    ChannelTab tab;
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        tab = new ChannelTab();
                        // Missing keys become empty strings, and a missing visible flag becomes
                        // false.
                        tab.setId(obj.optString("id"));
                        tab.setDisplayName(obj.optString("display_name"));
                        tab.setIcon(obj.optString("icon"));
                        tab.setVisible(obj.optBoolean("visible"));
                        // Tabs are kept regardless of their visible flag.
                        tabList.add(tab);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return tabList;
    }
}
