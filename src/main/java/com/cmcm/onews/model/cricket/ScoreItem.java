package com.cmcm.onews.model.cricket;

import org.json.JSONObject;

/**
 * One line of a pre-match section: a label and its value.
 */
public class ScoreItem {
    private String label;
    private String value;

    public ScoreItem(JSONObject json) {
        if (json != null) {
            label = json.optString("label");
            value = json.optString("value");
        }
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
