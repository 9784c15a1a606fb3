/*
 * Builds a pair of score sections from a JSON object whose keys "1" and "2" each hold a section as
 * JSON text. A missing or empty key leaves that side null, so callers must check both getters.
 */
package com.cmcm.onews.model.cricket;

import android.text.TextUtils;

import org.json.JSONObject;

public class ContentPair {
    private Section first;
    private Section second;

    public Section getFirst() {
        return this.first;
    }

    public Section getSecond() {
        return this.second;
    }

    public ContentPair(JSONObject json) {
        if (json != null) {
            try {
                String temp = json.optString("1");
                if (!TextUtils.isEmpty(temp)) {
                    this.first = new Section(new JSONObject(temp));
                }
                // If parsing "1" throws, "2" is never read and second stays null as well.
                temp = json.optString("2");
                if (!TextUtils.isEmpty(temp)) {
                    this.second = new Section(new JSONObject(temp));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
