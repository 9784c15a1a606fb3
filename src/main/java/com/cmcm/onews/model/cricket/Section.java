/*
 * Parses a titled score section: the title is copied, and the "items" value, JSON array text,
 * becomes a list of ScoreItem objects in source order.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import com.cmcm.onews.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Section {
    /**
     * Empty by default, so a missing items key or a failure part way leaves an empty or partly
     * filled list rather than null.
     */
    private List<ScoreItem> items = new ArrayList();
    private String title;

    public String getTitle() {
        return this.title;
    }

    public List<ScoreItem> getItems() {
        return this.items;
    }

    public Section(JSONObject json) {
        if (json != null) {
            try {
                this.title = json.optString("title");
                String temp = json.optString("items");
                if (!TextUtils.isEmpty(temp)) {
                    Iterator it = JsonUtil.toObjectList(temp).iterator();
                    while (it.hasNext()) {
                        this.items.add(new ScoreItem((JSONObject) it.next()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
