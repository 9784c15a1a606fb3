/*
 * Accumulates query params for one report request, then turns them into a URL on the configured
 * base and passes it to a ReportTask. Plain params and list params live in separate maps;
 * `buildUrl` appends all plain params first, then each list as one JSON-text param. The scenario
 * helpers only add a scenario param before `send`, and `sendListAsync` defers all of that to
 * ReportThread.
 */
package com.cmcm.onews.report;

import android.content.Context;
import android.net.Uri;

import com.cmcm.onews.async.ReportTask;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.ReportThread;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one report request: plain params (such as "upack") and list params (such as "data", a
 * JSON array of RequestParams). send hands the URL to a ReportTask.
 */
public class RequestBuilder {
    private final RequestConfig config;
    /**
     * Insertion-ordered, so params appear in the URL in the order first added; re-adding a name
     * replaces the value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, JSONArray> lists = new LinkedHashMap<>();

    public RequestBuilder(RequestConfig config) {
        this.config = config;
    }

    public RequestBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public RequestBuilder put(String name, String value) {
        return addParam(name, value);
    }

    public RequestBuilder addParams(String name, RequestParam[] values) {
        // Repeated calls with one name append to the same array rather than replacing it.
        JSONArray list = lists.get(name);
        if (list == null) {
            list = new JSONArray();
            lists.put(name, list);
        }
        for (RequestParam value : values) {
            list.put(value.toJson());
        }
        return this;
    }

    public RequestBuilder put(String name, RequestParam[] values) {
        return addParams(name, values);
    }

    /** A null value leaves its param out. */
    public String buildUrl() {
        Uri.Builder uri = Uri.parse(config.getUrl()).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        // Lists always follow the plain params; for example, table=X comes before data=[{...}],
        // which is encoded as one param.
        for (Map.Entry<String, JSONArray> list : lists.entrySet()) {
            uri.appendQueryParameter(list.getKey(), list.getValue().toString());
        }
        return uri.build().toString();
    }

    public void send(Context context) {
        // The URL is built at this moment, so params added later do not reach this request.
        new ReportTask().execute(new String[]{buildUrl()});
    }

    /** The scenario travels as its hex code. */
    public void sendWithScenario(Context context, ONewsScenario scenario, Object ids) {
        // A null scenario adds nothing; ids are not read here.
        if (scenario != null) {
            addParam("scenario", scenario.getHexCode());
        }
        send(context);
    }

    public void sendList(Context context, ONewsScenario scenario, List ids) {
        sendWithScenario(context, scenario, ids);
    }

    public void sendListAsync(final Context context, final ONewsScenario scenario, final List ids) {
        ReportThread.post(new Runnable() {
            public void run() {
                sendList(context, scenario, ids);
            }
        });
    }
}
