package com.cmcm.onews.util;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.NewsSelectLocationEvent;
import com.cmcm.onews.model.CityInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored cities of local news: the server's city list (per language) and the user's recent
 * cities, the first of which is the current one (it also names the local tab).
 */
public class LocationUtils {

    /** Keeps the server's city list for the location screen. */
    public static void saveCities(Context context, List<CityInfo> cities) {
        NewsPreferences.getInstance(context).setAllLocation(toJson(cities));
    }

    public static List<CityInfo> getCities(Context context) {
        return parse(NewsPreferences.getInstance(context).getAllLocation());
    }

    /** A new city list renews the stored recent cities that it still holds (same city code). */
    public static void updateCities(Context context, List<CityInfo> cities) {
        List<CityInfo> recent = getLocations(context);
        for (int i = 0; i < recent.size(); i++) {
            for (CityInfo city : cities) {
                if (city.getCityCode() != null && city.getCityCode().equals(recent.get(i).getCityCode())) {
                    city.setIsUserCity(recent.get(i).isUserCity());
                    recent.set(i, city);
                    break;
                }
            }
        }
        if (!recent.isEmpty()) {
            saveLocations(context, recent);
        }
    }

    public static void saveLocations(Context context, List<CityInfo> locations) {
        NewsPreferences.getInstance(context).setRecentLocation(toJson(locations));
    }

    /** The recent cities, newest first; empty when none is stored. */
    public static List<CityInfo> getLocations(Context context) {
        return parse(NewsPreferences.getInstance(context).getRecentLocation());
    }

    /** The current city of local news, or null when none was chosen or found yet. */
    public static CityInfo getCurrentCity(Context context) {
        List<CityInfo> recent = getLocations(context);
        return recent.isEmpty() ? null : recent.get(0);
    }

    /** Makes the city the current one and tells the screens, so the local list reloads. */
    public static void changeCity(Context context, CityInfo city) {
        List<CityInfo> recent = getLocations(context);
        recent.remove(city);
        recent.add(0, city);
        saveLocations(context, recent);
        EventBusHolder.getBus().post(new NewsSelectLocationEvent());
    }

    private static String toJson(List<CityInfo> cities) {
        JSONArray array = new JSONArray();
        try {
            for (CityInfo city : cities) {
                array.put(new JSONObject().put("code", city.getCode()).put("ccode", city.getCityCode())
                        .put("city", city.getCity()).put("gid", city.getGid()).put("state", city.getState())
                        .put("isUserCity", city.isUserCity()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    private static List<CityInfo> parse(String json) {
        List<CityInfo> cities = new ArrayList<CityInfo>();
        if (TextUtils.isEmpty(json)) {
            return cities;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject info = array.optJSONObject(i);
                if (info != null) {
                    CityInfo city = new CityInfo();
                    city.setCode(info.optString("code"));
                    city.setCityCode(info.optString("ccode"));
                    city.setCity(info.optString("city"));
                    city.setGid(info.optString("gid"));
                    city.setState(info.optString("state"));
                    city.setIsUserCity(info.optBoolean("isUserCity"));
                    cities.add(city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cities;
    }
}
