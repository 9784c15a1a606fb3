/*
 * Holds one team's line of the score strip. Name, short name, score, overs (read from "overnum")
 * and run rate are copied as strings, so they are shown exactly as received.
 */
package com.cmcm.onews.model.cricket;

import org.json.JSONObject;

public class TeamScore {
    /**
     * optBoolean yields false when currently_batting is absent or is not a boolean or
     * "true"/"false" text.
     */
    private boolean currentlyBatting = false;
    private String name;
    private String overs;
    private String runRate;
    private String score;
    private String shortName;

    public String getName() {
        return this.name;
    }

    public String getScore() {
        return this.score;
    }

    public String getOvers() {
        return this.overs;
    }

    public TeamScore(JSONObject json) {
        if (json != null) {
            try {
                this.name = json.optString("name");
                this.shortName = json.optString("short_name");
                this.score = json.optString("score");
                this.overs = json.optString("overnum");
                this.runRate = json.optString("run_rate");
                this.currentlyBatting = json.optBoolean("currently_batting");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
