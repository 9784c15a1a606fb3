/*
 * Background task that fetches the city list from NewsSdk and sorts it with LocationComparator. If
 * the fragment is not finished, it then saves and applies the list through LocationUtils.
 * CitiesUpdateTimestampTask starts it when the server timestamp changes.
 */
package com.cmcm.onews.fragment;

import android.util.Log;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.LocationComparator;
import com.cmcm.onews.util.LocationUtils;

import java.util.Collections;
import java.util.List;

public class GetCitiesTask extends BackgroundTask {
    final NewsLocalListFragment fragment;
    public GetCitiesTask(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    protected void onPostExecute(Object result) {
        handleCities((List)result);
    };
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchCities((Void[])params);
    }
    protected List fetchCities(Void... params) {
        Log.i("cc", "get GetCitysTask...");
        List result = NewsSdk.INSTAMCE.getCities();
        // Sorting is skipped for a null or empty list, which is returned as it is.
        if(result != null && result.size() > 0){
            Collections.sort(result, new LocationComparator());
        }
        return result;
    }

    protected void handleCities(List result) {
        Log.i("cc", "result:" + result);
        // A null or empty result leaves the saved cities unchanged.
        if (!this.fragment.isFinish() && result != null && result.size() > 0) {
            LocationUtils.saveCities(this.fragment.getActivity(), result);
            LocationUtils.updateCities(this.fragment.getActivity(), result);
        }

    }

}
