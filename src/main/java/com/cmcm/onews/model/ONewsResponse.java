/*
 * Parses a news list reply: the header is read first, and only on success is each entry of the
 * data array turned into a NewsItem tagged with the header's extra. setScenario and setKeepRaw
 * take effect only if called before parseResponse, since the scenario is handed to the header and
 * the raw body is stored only during parsing. Items accumulate across calls until setItems
 * replaces the list.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ONewsResponse implements ResponseParser {

    ONewsScenario scenario = null;
    ResponseHeader header = new ResponseHeader();
    List<NewsItem> items = new ArrayList<NewsItem>();
    private String pageToken;
    private String rawResponse;
    private boolean keepRaw = false;

    public ONewsResponse() {
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }
    public ONewsScenario getScenario() {
        return this.scenario;
    }

    @Override
    public void parseResponse(String response) {
        if(TextUtils.isEmpty(response)) return;

        // Stored before JSON parsing, so the body is kept even when it is malformed or the header
        // reports failure.
        if(keepRaw == true) {
            this.rawResponse = response;
        }

        try {
            JSONObject jobj = new JSONObject(response);
            header.parse(jobj);
            // A failed header leaves the items as they were and the scenario unset on the header.
            if(!header.isSuccess()) return;

            header.setScenario(scenario);
            if(jobj.has("data")) {
                JSONArray array = jobj.getJSONArray("data");
                for(int i = 0;i < array.length();i++) {
                    NewsItem news = new NewsItem();
                    // A malformed element throws out of the loop; items added before it stay in
                    // the list.
                    news.parse(array.getJSONObject(i));
                    news.setExtra(header.getExtra());
                    items.add(news);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ResponseHeader getHeader() {
        return this.header;
    }

    @Override
    public void setRaw(String token) {
        // Here setRaw records the page token returned by getPageToken; the response body itself is
        // kept only through setKeepRaw.
        this.pageToken = token;
    }

    @Override
    public String toString() {
        String EOL = "\n";
        StringBuilder lines = new StringBuilder();
        lines.append("[ONewsResponse]")
            .append(EOL);
        StringBuilder elements = new StringBuilder();
        elements.append("* HEADER: "+header)
            .append(EOL);
        for (NewsItem item : items) {
            elements.append(item.toJson(0))
                .append(EOL);
        }
        // 指定缩进 2
        lines.append(com.cmcm.onews.common.Logger.formatJson(null, elements.toString(), 2));
        return lines.toString();
    }

    public List<NewsItem> getItems() {
        return this.items;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    public void setKeepRaw(boolean keepRaw) {
        this.keepRaw = keepRaw;
    }

    public String getRawResponse() {
        return this.rawResponse;
    }

    public String getPageToken() {
        return this.pageToken;
    }
}
