/*
 * Fetches the city list from NewsSdk on a background thread, sorts it with LocationComparator,
 * then applies it to the location screen on completion. A null or empty list is neither sorted nor
 * applied. When the list is applied, the screen's list and views are updated first, then
 * LocationUtils saves and updates the stored cities.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.util.LocationComparator;
import com.cmcm.onews.util.LocationUtils;

import java.util.Collections;
import java.util.List;

public class LocationListLoadTask
        extends BackgroundTask {
    final NewsLocationSelectActivity activity;

    public LocationListLoadTask(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object cityInfoList) {
        applyList((List<CityInfo>) cityInfoList);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadSortedList();
    }

    protected List<CityInfo> loadSortedList(Void... params) {
        List cityInfoList = NewsSdk.INSTAMCE.getCities();
        if (cityInfoList != null && cityInfoList.size() > 0) {
            // The list is sorted in place, so the reference returned is the list from getCities,
            // now reordered.
            Collections.sort(cityInfoList, new LocationComparator());
        }
        return cityInfoList;
    }

    protected void applyList(List<CityInfo> cityInfoList) {
        // A finishing activity, a null list or an empty list is skipped entirely, and the stored
        // cities are left as they were.
        if (!activity.isFinishing() &&
                cityInfoList != null &&
                cityInfoList.size() > 0) {
            NewsLocationSelectActivity.applyCityList(activity, cityInfoList);
            activity.updateViews();
            LocationUtils.saveCities(activity, cityInfoList);
            LocationUtils.updateCities(activity, cityInfoList);
        }
    }
}
