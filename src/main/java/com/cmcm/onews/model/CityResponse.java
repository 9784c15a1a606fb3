/*
 * Parses a single-city reply into one CityInfo, using the same header check and field keys as the
 * city list parser.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CityResponse implements ResponseParser{

    ResponseHeader header = new ResponseHeader();
    CityInfo city;

    @Override
    public void setRaw(String raw) {}

    @Override
    public void parseResponse(String response) {
        if(response == null || TextUtils.isEmpty(response)) return;
        try {
            JSONObject json = new JSONObject(response);
            header.parse(json);
            if(header.isSuccess()) {
                JSONObject jObj = json.optJSONObject("data");
                if(null != jObj) {
                    // city stays null when the body is empty, the header fails, data is absent or
                    // not an object, or the JSON is malformed, so callers of getCity must check
                    // for null.
                    city = new CityInfo();
                    city.setGid(jObj.optString("gid"));
                    city.setCityCode(jObj.optString("ccode"));
                    city.setCity(jObj.optString("city"));
                    city.setState(jObj.optString("state"));
                    city.setCode(jObj.optString("code"));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public CityInfo getCity(){
        return city;
    }



}
