package com.cmcm.onews.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /** The objects of a JSON array text; throws on text that is not an array. */
    public static List<JSONObject> toObjectList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
