/*
 * Parses a city list reply: the shared header is read first, and only on success does each entry
 * of the data array become a CityInfo appended to cities. The list starts empty and is never
 * replaced, so getCities never returns null and repeated parses add to it; setRaw ignores its
 * argument.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListResponse implements ResponseParser{

    ResponseHeader header = new ResponseHeader();
    List<CityInfo> cities = new ArrayList<CityInfo>();

    @Override
    public void setRaw(String raw) {}

    @Override
    public void parseResponse(String response) {
        if(response == null || TextUtils.isEmpty(response)) return;
        try {
            JSONObject json = new JSONObject(response);
            header.parse(json);
            if(header.isSuccess()) {
                JSONArray data = json.optJSONArray("data");
                if(null != data && data.length() > 0) {
                    for(int i = 0;i < data.length();i++){
                        // getJSONObject throws on a non-object entry, which ends the loop and
                        // keeps the cities added so far. Missing keys become empty strings through
                        // optString, and userCity stays false.
                        JSONObject object = data.getJSONObject(i);
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setGid(object.optString("gid"));
                        cityInfo.setCityCode(object.optString("ccode"));
                        cityInfo.setCity(object.optString("city"));
                        cityInfo.setState(object.optString("state"));
                        cityInfo.setCode(object.optString("code"));
                        cities.add(cityInfo);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public List<CityInfo> getCities(){
        return cities;
    }



}
