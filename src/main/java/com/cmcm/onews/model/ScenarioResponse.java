/*
 * Parses a reply's data object into a ContentPair, without any header check.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import com.cmcm.onews.model.cricket.ContentPair;

import org.json.JSONObject;

public class ScenarioResponse implements ResponseParser {

    private ContentPair scenarioDetail = null;

    @Override
    public void setRaw(String raw) {
    }

    @Override
    public void parseResponse(String response) {
        if (response == null || TextUtils.isEmpty(response))
            return;
        try {
            JSONObject json = new JSONObject(response);
            JSONObject jobject = json.optJSONObject("data");
            // A missing data key passes null to ContentPair; any exception, including one from its
            // constructor, leaves scenarioDetail as it was.
            scenarioDetail = new ContentPair(jobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ContentPair getScenarioDetail() {
        return  scenarioDetail;
    }

}
