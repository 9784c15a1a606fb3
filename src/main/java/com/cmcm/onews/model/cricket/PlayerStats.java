package com.cmcm.onews.model.cricket;

import org.json.JSONObject;

/**
 * A player's "stats" object, kept as it came.
 */
public class PlayerStats {
    private final JSONObject json;

    public PlayerStats(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
