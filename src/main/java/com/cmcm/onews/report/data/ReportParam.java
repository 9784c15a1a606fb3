/*
 * Builds the JSON object for one reported news item. Every factory starts from of(), which fills
 * contentid, scenario and source, then chains with() to add key, index, extra, neighbor lists or
 * the act value. Because putOpt skips null values, a null item, scenario, source or key leaves
 * that name out of the object instead of writing null.
 */
package com.cmcm.onews.report.data;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.RequestParam;

import org.json.JSONArray;

import java.util.List;

/**
 * One reported news item: its content id, the scenario (hex), the source and what the caller adds.
 * The plain build methods report a click ("act":"click"), their Alt forms a view ("act":"view").
 */
public class ReportParam extends RequestParam {

    /**
     * Shared start of every factory: the scenario travels as its hex code and the source as its
     * name, each only when present.
     */
    private static ReportParam of(NewsItem item, ONewsScenario scenario, ReportSource source) {
        ReportParam param = new ReportParam();
        param.put("contentid", item == null ? null : item.getContentId());
        param.put("scenario", scenario == null ? null : scenario.getHexCode());
        param.put("source", source == null ? null : source.toString());
        return param;
    }

    /**
     * Returns the same object so each factory stays one chained expression; putting a name twice
     * overwrites the first value.
     */
    private ReportParam with(String name, Object value) {
        put(name, value);
        return this;
    }

    /**
     * The key-based forms pass no scenario, so their objects never hold a scenario entry.
     */
    public static ReportParam buildFromItem(ReportSource source, NewsItem item, String key) {
        return of(item, null, source).with("key", key).with("act", "click");
    }

    public static ReportParam buildFromItem(ReportSource source, NewsItem item, ONewsScenario scenario) {
        return of(item, scenario, source).with("act", "click");
    }

    public static ReportParam buildFromItemAlt(ReportSource source, NewsItem item, String key) {
        return of(item, null, source).with("key", key).with("act", "view");
    }

    public static ReportParam buildFromItemAlt(ReportSource source, NewsItem item, ONewsScenario scenario) {
        return of(item, scenario, source).with("act", "view");
    }

    /**
     * These two forms add no act and no source, so the object carries only contentid and scenario
     * plus any index.
     */
    public static ReportParam buildScenario(ONewsScenario scenario, NewsItem item) {
        return of(item, scenario, null);
    }

    public static ReportParam buildWithIndex(ONewsScenario scenario, NewsItem item, String index) {
        return of(item, scenario, null).with("index", index);
    }

    public static ReportParam buildIndexed(String index, ReportSource source, NewsItem item, ONewsScenario scenario) {
        return of(item, scenario, source).with("index", index).with("act", "click");
    }

    public static ReportParam buildIndexedAlt(String index, ReportSource source, NewsItem item, ONewsScenario scenario) {
        return of(item, scenario, source).with("index", index).with("act", "view");
    }

    public static ReportParam buildWithKeys(ONewsScenario scenario, NewsItem item, String key, String extra) {
        return of(item, scenario, null).with("key", key).with("extra", extra);
    }

    public static ReportParam create(NewsItem item, ONewsScenario scenario, ReportSource source) {
        return of(item, scenario, source);
    }

    public static ReportParam createWithKey(NewsItem item, ONewsScenario scenario, String key, ReportSource source) {
        return of(item, scenario, source).with("key", key);
    }

    public static ReportParam createWithScenario(ReportSource source, NewsItem item, ONewsScenario scenario) {
        return of(item, scenario, source);
    }

    /** The items before and after travel as lists of content ids. */
    public static ReportParam createWithNeighbors(NewsItem item, ONewsScenario scenario, ReportSource source, List before, List after, String key) {
        // The order of the calls has no effect on meaning; it only fixes the order of names in the
        // JSON text.
        return of(item, scenario, source).with("before", contentIds(before)).with("after", contentIds(after)).with("key", key);
    }

    private static JSONArray contentIds(List items) {
        JSONArray ids = new JSONArray();
        // A null list still yields an empty array, so before and after are always present in the
        // object.
        if (items != null) {
            for (Object item : items) {
                // A NewsItem gives its content id and any other entry becomes text, so a plain id
                // string passes through unchanged and a null entry becomes "null".
                ids.put(item instanceof NewsItem ? ((NewsItem) item).getContentId() : String.valueOf(item));
            }
        }
        return ids;
    }
}
