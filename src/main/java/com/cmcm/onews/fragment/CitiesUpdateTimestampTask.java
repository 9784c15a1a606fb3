/*
 * Background task that fetches the server's cities update timestamp from NewsSdk and compares it
 * with the stored one. When they differ it stores the new value and, if a positive value was
 * already stored, starts GetCitiesTask to reload the city list.
 */
package com.cmcm.onews.fragment;

import android.util.Log;

import com.cmcm.onews.async.BackgroundTask;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.util.NewsPreferences;

public class CitiesUpdateTimestampTask extends BackgroundTask {
    final NewsLocalListFragment fragment;
    public CitiesUpdateTimestampTask(NewsLocalListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    protected void onPostExecute(Object result) {
        handleTimestamp((Long)result);
    };
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchUpdateTimestamp((Void[])params);
    }
    protected Long fetchUpdateTimestamp(Void... params) {
        Log.i("cc", "get GetCitiesUpdateTimestampTask...");
        return NewsSdk.INSTAMCE.getCitiesUpdateTime();
    }

    protected void handleTimestamp(Long result) {
        Log.i("cc", "GetCitiesUpdateTimestampTask result:" + result);
        // Nothing is saved once the fragment is finished, or when the timestamp is zero or
        // negative.
        if (!this.fragment.isFinish() && result > 0) {
            // The last-check time is recorded for every positive timestamp, even one equal to the
            // stored value.
            NewsPreferences.getInstance(this.fragment.getContext()).setLastUpdateTimestamp(System.currentTimeMillis());
            long timestamp = NewsPreferences.getInstance(this.fragment.getContext()).getCitiesUpdateTimestamp();
            if (result != timestamp) {
                NewsPreferences.getInstance(this.fragment.getContext()).setCitiesUpdateTimestamp(result);
                //save cities
                if (timestamp > 0) {
                    // A stored value of 0 means no earlier timestamp, so the first fetch only
                    // records it. Example: stored 0, result 500 saves 500 only; stored 400, result
                    // 500 saves 500 and also reloads the cities.
                    new GetCitiesTask(this.fragment).execute(new Void[0]);
                }
            }
        }

    }

}
