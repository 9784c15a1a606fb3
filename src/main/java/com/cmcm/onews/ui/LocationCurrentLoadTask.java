/*
 * Loads the local city from NewsSdk on a background thread and hands it to the location screen on
 * completion. If the screen is still open, the task clears the loading flag and stores a non-null
 * city marked as not chosen by the user. It then applies the result, even a null one.
 */
package com.cmcm.onews.ui;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.CityInfo;

public class LocationCurrentLoadTask
        extends BackgroundTask {
    final NewsLocationSelectActivity activity;

    public LocationCurrentLoadTask(NewsLocationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object currentCity) {
        applyCurrent((CityInfo) currentCity);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCurrent();
    }

    protected CityInfo loadCurrent(Void... params) {
        return NewsSdk.INSTAMCE.getLocalCity();
    }

    protected void applyCurrent(CityInfo currentCity) {
        // If the activity is finishing, nothing happens and the loading flag stays set.
        if (!activity.isFinishing()) {
            activity.loading = false;
            if (currentCity != null) {
                activity.currentCity = currentCity;
                activity.currentCity.setIsUserCity(false);
            }
            NewsLocationSelectActivity.applyCurrentCity(activity, false, currentCity);
        }
    }
}
