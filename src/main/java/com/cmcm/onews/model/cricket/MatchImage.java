package com.cmcm.onews.model.cricket;

import org.json.JSONObject;

/**
 * A team's picture in a match: its full name, e.g. "India (IND)", split into name and short name
 * by ItemListResponse.
 */
public class MatchImage {
    private String fullName;
    private String name;
    private String shortName;
    private String url;

    public MatchImage(JSONObject json) {
        fullName = json.optString("name");
        url = json.optString("url");
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUrl() {
        return url;
    }
}
