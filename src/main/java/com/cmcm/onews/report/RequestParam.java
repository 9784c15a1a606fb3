package com.cmcm.onews.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a report's list param, sent as a JSON object.
 */
public class RequestParam {
    private final JSONObject json = new JSONObject();

    protected RequestParam put(String name, Object value) {
        try {
            json.putOpt(name, value);
        } catch (JSONException ignored) {
            // only a non-finite number is refused, and no param holds one
        }
        return this;
    }

    public JSONObject toJson() {
        return json;
    }
}
